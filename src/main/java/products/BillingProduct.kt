package products

import com.hypersoft.billing.dataClasses.ProductDetail
import com.hypersoft.billing.dataClasses.ProductType

/**
 * A store product as the plan list reads it: [premId] is the free-trial length in days of the
 * plan's offer and [offerToken] the token of that offer (empty when the plan has none).
 */
data class BillingProduct(
    val productId: String,
    val basePlanId: String,
    val productType: ProductType,
    val price: String,
    val offerToken: String = "",
    val premId: Int = 0,
) {
    companion object {
        /** The billing library lists plain plans, so a listed product carries no offer. */
        @JvmStatic
        fun from(detail: ProductDetail) = BillingProduct(detail.productId, detail.planId, detail.productType, detail.price)
    }
}
