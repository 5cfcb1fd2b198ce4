// Stand-in for the Hypersoft in-app billing wrapper: one active purchase.
package com.hypersoft.billing.dataClasses

data class PurchaseDetail(
    val productId: String,
    val planId: String,
    val productType: ProductType,
    val purchaseToken: String,
    val purchaseTime: Long,
)
