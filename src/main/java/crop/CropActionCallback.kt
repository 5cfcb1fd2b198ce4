/*
 * Zero-argument callback for the crop screen, chosen by mode. Mode 0 pops the crop destination.
 * Any other mode passes the binding's cropImageView to CropImageView.c and stores a non-null
 * result in the helper's croppedImage. It then navigates from crop to customize.
 */
package crop

import com.canhub.cropper.CropImageView
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.theme.crop.FragmentCrop

import app.databinding.CropBaseBinding

class CropActionCallback(val fragment : FragmentCrop , val mode : Int): () -> Unit {
    override fun invoke() {
        when(mode){
            0 ->fragment.popFromDestination(R.id.fragmentCrop)
            else -> {

                val crop_img = CropImageView.c((fragment.binding as CropBaseBinding).cropImageView)
                // On a null result nothing is stored, but navigation still happens, so
                // croppedImage keeps its previous value.
                if (crop_img != null) {
                    val customFragmentHelper = fragment.helper.value
                    customFragmentHelper.croppedImage.value = crop_img
                }
                fragment.navigateToAction(
                    R.id.fragmentCrop,
                    R.id.action_fragmentCrop_to_fragmentCustomize
                )

            }
        }
    }
}
