package app.billingdata

/** The purchase sync names the billing library's purchase record from here. */
typealias PurchaseDetail = com.hypersoft.billing.dataClasses.PurchaseDetail
