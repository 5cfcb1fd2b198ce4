// Stand-in for the Hypersoft in-app billing wrapper: the product kinds of its product and purchase
// records, named as Play Billing's product types ("inapp", "subs").
package com.hypersoft.billing.dataClasses

enum class ProductType {
    inapp,
    subs,
}
