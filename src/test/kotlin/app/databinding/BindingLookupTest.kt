/*
 * Checks how the data binding mapper turns a plainly inflated root into a binding, using only the
 * root's tag. It also checks that the mapper refuses a tag with no mapped layout, and a root whose
 * layout differs from the id it is asked for.
 */
package app.databinding

import android.content.Context
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.test.core.app.ApplicationProvider
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.DataBinderMapperImpl
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The entrance screens inflate their layout plainly and bind the root afterwards, so the mapper
 * finds the layout from the root's tag alone.
 */
@RunWith(RobolectricTestRunner::class)
class BindingLookupTest {
    /**
     * The layouts use Material views, which fail to inflate without a Material theme on the
     * context.
     */
    private val context = ContextThemeWrapper(
        ApplicationProvider.getApplicationContext<Context>(),
        R.style.Theme_Music
    )

    @Test
    fun theLanguageScreenIsBoundFromItsRootTag() {
        val root = LayoutInflater.from(context).inflate(R.layout.fragment_entrance_language, null, false)
        // bind finds the layout from the tag on the inflated root, with no layout id passed.
        val binding = DataBindingUtil.bind<ViewDataBinding>(root)
        assertTrue(binding is AbstractSplashBinding)
        assertSame(root, binding!!.root)
        assertSame(binding, DataBindingUtil.getBinding<ViewDataBinding>(root))
    }

    @Test(expected = IllegalArgumentException::class)
    fun aTagOfNoMappedLayoutIsRefused() {
        // The tag has the mapper's form, but it names no layout the mapper knows.
        val root = FrameLayout(context).apply { tag = "layout/no_such_layout_0" }
        DataBindingUtil.bind<ViewDataBinding>(root)
    }

    @Test(expected = IllegalArgumentException::class)
    fun aRootOfAnotherLayoutIsRefused() {
        val root = LayoutInflater.from(context).inflate(R.layout.item_sort, null, false)
        // The root comes from item_sort but the id asks for item_privacy, so the tag check refuses
        // it.
        DataBinderMapperImpl().getDataBinder(R.layout.item_privacy, root)
    }
}
