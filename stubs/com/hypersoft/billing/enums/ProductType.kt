// Stand-in for the Hypersoft in-app billing wrapper: the product kinds as the premium screens name
// them.
package com.hypersoft.billing.enums

enum class ProductType {
    INAPP,
    SUBS,
}
