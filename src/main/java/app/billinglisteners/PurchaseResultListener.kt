package app.billinglisteners

/** Hears the end of a purchase: the store's message and whether the product is now owned. */
interface PurchaseResultListener {
    fun onResult(message: String, isPurchased: Boolean)
}
