/*
 * Binds one image grid cell: each full rebind passes 0 to Glide.load for imageView, hides
 * overlayImage and sets clickCallback as rootFrame's click listener. init maps three views (slot 0
 * the root FrameLayout, 1 the ImageFilterView, 2 the overlay) and then calls invalidateAll(),
 * whose 0x8 bit passes both tests in executeBindings.
 */
package app.databinding

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.utils.widget.ImageFilterView
import app.listeners.RootClickHandler
import com.bumptech.glide.Glide
import app.callbacks.ItemClickable
import base.ViewBinding

class ImageItemBinding(
    view: View) : ViewBinding(view,0,null), ItemClickable {
    val imageView: ImageFilterView
    val overlayImage: ImageView
    /**
     * Every bit set first. invalidateAll() in init then replaces it with 0x8.
     */
    var mDirtyFlags: Long = -0x1
    val rootFrame: FrameLayout
    val clickCallback: RootClickHandler



    override fun executeBindings() {

        var dirtyFlags: Long

        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }


        var visibility = 0


        // No bound field feeds this block, so whenever it runs overlayImage ends up GONE; bit 0x1
        // alone would run it without re-attaching the listener.
        if (dirtyFlags and 0x9L != 0L) {
            if (dirtyFlags and 0x9L != 0L) {
                dirtyFlags = dirtyFlags or 0x10L
            }
            visibility = View.GONE


        }



        if (dirtyFlags and 0x9L != 0L) {
            Glide.with(this@ImageItemBinding.imageView).load(0)
                .into(this@ImageItemBinding.imageView)
            this@ImageItemBinding.overlayImage.setVisibility(
                visibility
            )
        }

        if (dirtyFlags and 0x8L != 0L) {
            // clickCallback is the RootClickHandler built in init with this binding;
            // setOnClickListener accepts it as a View.OnClickListener.
            this@ImageItemBinding.rootFrame.setOnClickListener(clickCallback)
        }
    }


    /**
     * True from construction until the first executeBindings clears the 0x8 bit.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return if (mDirtyFlags != 0L) {
                true
            } else false
        }
    }


    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x8L
        }
        requestRebind()
    }


    override fun onItemClick() {

    }


    companion object {

        private fun mapViews(view: View): Array<Any?> {
            return ViewBinding.mapBindings(
                view, 3, null, null
            )
        }
    }

    init {

        val bindings = mapViews(view)
        this.imageView = bindings[1] as ImageFilterView
        this.overlayImage = bindings[2] as ImageView
        this.imageView.setTag(null)
        this.overlayImage.setTag(null)
        this.rootFrame = bindings[0] as FrameLayout
        this.rootFrame.setTag(null)
        this.setRootTag(view)
        // Assigned before invalidateAll() so the 0x8 branch has a handler to attach.
        clickCallback = RootClickHandler(this)
        invalidateAll()

    }
}
