/*
 * Reports whether the identity model holds an onesignal_id property.
 */
package app.identity

import com.onesignal.user.internal.identity.IdentityModelStore

fun IdentityModelStore.hasOneSignalId(): Boolean {
    return model.hasProperty("onesignal_id")
}
