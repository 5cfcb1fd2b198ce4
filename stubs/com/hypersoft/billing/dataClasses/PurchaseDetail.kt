// Stand-in for the Hypersoft in-app billing wrapper: one active purchase. The stand-in store has
// none, unless a test grants one (BillingController.grantPurchaseForTest).
package com.hypersoft.billing.dataClasses

data class PurchaseDetail(
    val productId: String,
    val planId: String,
    val productTitle: String,
    val planTitle: String,
    val productType: ProductType,
    val purchaseToken: String,
    val purchaseTime: Long,
)
