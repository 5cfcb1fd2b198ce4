// Stand-in for the Hypersoft in-app billing wrapper: the repository that records a controller's
// connection result and, once connected, has it list its products and purchases.
package com.hypersoft.billing.repository

import com.hypersoft.billing.controller.BillingController

object BillingRepository {
    @JvmStatic
    fun onConnectionResult(controller: BillingController, isConnected: Boolean, message: String) {
        controller.isConnected = isConnected
        controller.connectionMessage = message
        if (isConnected) controller.refresh()
    }
}
