/*
 * Each of the three tracking callbacks ignores its input and returns Unit.
 */
package notifications.tracking

import qf.a_2

class NoOpTrackingListener : a_2 {
    override fun trackReceivedEvent(notificationId: String, campaign: String) = Unit
    override fun trackOpenedEvent(notificationId: String, campaign: String) = Unit
    override fun trackInfluenceOpenEvent() = Unit
}
