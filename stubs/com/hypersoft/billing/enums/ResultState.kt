// Stand-in for the Hypersoft in-app billing wrapper (com.hypersoft.billing, a JitPack library no
// registry here serves): the states of the billing connection, each with the text it reports.
package com.hypersoft.billing.enums

enum class ResultState(val message: String) {
    NONE(""),
    CONNECTION_ESTABLISHED("Connection has been established to Google Play Billing"),
    CONNECTION_FAILED("Failed to connect to Google Play Billing"),
    CONNECTION_DISCONNECTED("Connection to Google Play Billing was disconnected"),
}
