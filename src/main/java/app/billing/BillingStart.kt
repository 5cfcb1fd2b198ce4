package app.billing

import androidx.lifecycle.viewModelScope
import app.binding.CallbackAdapter
import app.purchase.PurchaseUpdateHandler
import kotlinx.coroutines.launch

/**
 * Connects, asking for the lifetime product and the four subscription plans, and then follows
 * the active purchases; a second call does nothing. Kept apart from [SettingsViewModel] because the
 * connection listener and the purchase sync come into the build only with the entrance screens,
 * while the dialogs that read the billing owner's products do not wait on them.
 */
fun SettingsViewModel.startBilling() {
    val controller = adapter ?: return
    if (started) return
    started = true
    controller.startConnection(listOf(SettingsViewModel.LIFETIME_PRODUCT), SettingsViewModel.SUBSCRIPTION_PLANS, CallbackAdapter(this, controller))
    viewModelScope.launch { controller.purchases.collect(PurchaseUpdateHandler(this@startBilling, 0)) }
}
