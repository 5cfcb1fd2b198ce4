/*
 * Mutable holder for one subscription plan's display data: its name, price text, state flags and
 * free-trial length.
 */
package com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.models

data class SubscriptionModel(
    var subscriptionPlan: String,
    var price: String,
    var offer: Boolean,
    var popular: Boolean,
    var selected: Boolean,
    var freeTrial: Boolean,
    var freeTrialPeriod: Int
)
