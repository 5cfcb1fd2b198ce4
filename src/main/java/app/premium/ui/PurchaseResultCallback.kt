/*
 * Finishes a purchase started from PremiumClickListener once billing reports a result, with kind 0
 * for a new purchase and 1 for an upgrade. A failed result does nothing, and message is only
 * logged on success. On success both kinds mark the user premium for the four listed product ids,
 * store the product id in f_2.a, show the pr_text message, destroy and clear the e_2 objects and
 * reset its flags, dismiss the dialog and recreate the activity. Kind 0 also switches the dialog
 * to its manage-subscription layout before dismissing.
 */
package app.premium.ui

import android.util.Log
import android.view.View
import app.prefs.AppSettings
import app.utils.MessageUtils
import callbacks.ResultCallback
import com.bumptech.glide.e_2
import com.bumptech.glide.f_2
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.models.PremiumItem

class PurchaseResultCallback(
    val premiumItem: PremiumItem,
    val dialog: PremiumDialog,
    val kind: Int,
) : ResultCallback {
    override fun onResult(message: String, success: Boolean) {
        when (kind) {
            0 -> {
                val item = premiumItem
                val dialog1 = dialog
                val activity = dialog.activity

                if (success) {
                    try {
                        // Only these four ids set isPremium; any other id leaves it unchanged but
                        // still runs the remaining success steps.
                        when (item.subProductId) {
                            "basic_product_monthly" -> {
                                AppSettings.isPremium = true
                            }
                            "basic_product_yearly_new" -> {
                                AppSettings.isPremium = true
                            }
                            "basic_product_yearly_offer" -> {
                                AppSettings.isPremium = true
                            }
                            "basic_product_weekly" -> {
                                AppSettings.isPremium = true
                            }
                            else -> {}
                        }
                        // PremiumClickListener compares the offer id with f_2.a, so after this a
                        // later tap on the same offer takes the upgrade path.
                        f_2.a = item.subProductId
                        Log.d(
                            "BillingTAG",
                            "message: $message"
                        )

                        // A null activity throws at this !! and the catch swallows it, so
                        // isPremium and f_2.a stay set while the message, cleanup and dismiss are
                        // skipped.
                        val string = activity!!.resources.getString(R.string.pr_text)
                        MessageUtils.showMessage(activity, 0, string)

                        // Each nullable e_2 object is destroyed before its reference is cleared,
                        // and its Boolean fields are reset to false except t, which is set to
                        // true; both kinds run the same sequence.
                        e_2.f?.destroy()
                        e_2.f = null
                        e_2.e = false
                        e_2.g = false

                        e_2.j?.destroy()
                        e_2.j = null

                        e_2.h?.destroy()
                        e_2.h = null

                        e_2.i?.destroy()
                        e_2.i = null


                        e_2.m = null
                        e_2.n = false
                        e_2.o = null
                        e_2.p = false

                        e_2.q = null
                        e_2.s = false

                        e_2.t = true

                        // Only the purchase path swaps the subscribed layout for the manage layout
                        // and relabels the button, before purchased is set.
                        dialog1.binding.subscribedLayout.visibility = View.GONE
                        dialog1.binding.manageLayout.visibility = View.VISIBLE
                        dialog1.binding.purchaseButton.text =
                            activity.resources.getString(R.string.manage_subscription)
                        dialog1.appViewModels.subscriptionState().purchased.value = true

                        dialog1.dismiss()

                        // Recreation runs after dismiss; activity cannot be null here because the
                        // !! above already passed.
                        activity?.recreate()
                    } catch (e: java.lang.Exception) {
                    }
                }
                return
            }
            else -> {
                val item = premiumItem
                val dialog1 = dialog
                val activity = dialog.activity

                // The upgrade path matches kind 0, except that purchased is set before the message
                // and the layouts and button text are left as they are.
                if (success) {
                    try {
                        when (item.subProductId) {
                            "basic_product_monthly" -> {
                                AppSettings.isPremium = true
                            }
                            "basic_product_yearly_new" -> {
                                AppSettings.isPremium = true
                            }
                            "basic_product_yearly_offer" -> {
                                AppSettings.isPremium = true
                            }
                            "basic_product_weekly" -> {
                                AppSettings.isPremium = true
                            }
                            else -> {}
                        }
                        f_2.a = item.subProductId
                        Log.d("BillingTAG", "message: $message")

                        dialog1.appViewModels.subscriptionState().purchased.value = true
                        val string = activity!!.resources.getString(R.string.pr_text)
                        MessageUtils.showMessage(activity, 0, string)

                        e_2.f?.destroy()
                        e_2.f = null
                        e_2.e = false
                        e_2.g = false

                        e_2.j?.destroy()
                        e_2.j = null

                        e_2.h?.destroy()
                        e_2.h = null

                        e_2.i?.destroy()
                        e_2.i = null

                        e_2.m = null
                        e_2.n = false
                        e_2.o = null
                        e_2.p = false

                        e_2.q = null
                        e_2.s = false

                        e_2.t = true

                        dialog1.dismiss()
                        activity?.recreate()
                    } catch (e: java.lang.Exception) {
                    }
                }
                return
            }
        }
    }
}
