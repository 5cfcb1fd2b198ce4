package products

import com.hypersoft.billing.dataClasses.ProductDetail
import com.hypersoft.billing.enums.ProductType

/**
 * A product the store lists, as the dark, light and promotional purchase screens read it: each
 * screen copies the fields of the plans it offers into its plan rows, under its own names.
 */
class StoreProduct(
    /** The store's record of the product, which a purchase pays for. */
    val details: ProductDetail,
) {
    val productId: String get() = details.productId

    val productType: ProductType
        get() = if (details.productType == com.hypersoft.billing.dataClasses.ProductType.subs) ProductType.SUBS else ProductType.INAPP

    val type: ProductType get() = productType

    /** The store's formatted price. */
    val price: String get() = details.price

    /** The price in units of its currency. */
    val priceAmount: Double get() = details.priceAmountMicros / 1_000_000.0

    val payment: ProductDetail get() = details

    /** Free-trial days of the plan's offer: the billing library lists plain plans, which have none. */
    val trialPeriod: Int get() = 0

    val offerDetails: Int get() = trialPeriod
}
