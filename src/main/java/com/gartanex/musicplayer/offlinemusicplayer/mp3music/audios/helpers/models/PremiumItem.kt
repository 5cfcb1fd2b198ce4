package com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.models

/**
 * One plan row of the premium screens, built from a store product by SubscriptionViewModel. The
 * rows and dialogs read the same values under their own names (subProductId, subPlanId,
 * daysFreeTrials, purchaseBtnText, isProductIDPurchased), so those read the constructor's fields.
 * [premID] is the free-trial length in days of the plan's offer (0 = no trial), [offerBadge] the
 * short tag beside the plan ("Save 20%"), [price] the store's formatted price.
 */
data class PremiumItem(
    val productId: String,
    val basePlanId: String,
    val offerToken: String?,
    val premID: Int,
    val subPeriodTitle: String,
    val firstFreeButTitle: Boolean,
    val buttonTitle: String,
    val isCurrent: Boolean,
    val offerTitle: String,
    val offerTitleCheck: Boolean,
    val offerBadge: String,
    val productColor: Int,
    val price: String = "",
) {
    /** The row the user picked on a plan list; not part of the plan itself. */
    var selected: Boolean = false

    val subProductId: String get() = productId
    val subPlanId: String get() = basePlanId
    val daysFreeTrials: Int get() = premID
    val purchaseBtnText: String get() = buttonTitle
    val isProductIDPurchased: Boolean get() = isCurrent
}
