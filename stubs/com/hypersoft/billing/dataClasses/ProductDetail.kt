// Stand-in for the Hypersoft in-app billing wrapper: one product (with its plan, for a
// subscription) as the store lists it.
package com.hypersoft.billing.dataClasses

data class ProductDetail(
    val productId: String,
    val planId: String,
    val productType: ProductType,
    val price: String,
    val priceAmountMicros: Long,
    val currencyCode: String,
)
