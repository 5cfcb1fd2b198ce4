/*
 * Carries nullable attribution settings: indirect windows and limits for notifications and IAM,
 * plus flags for direct, indirect and unattributed modes.
 */
package app.analytics.config

class AttributionSettings(
    val indirectNotificationAttributionWindow: Int? = null,
    val notificationLimit: Int? = null,
    val indirectIAMAttributionWindow: Int? = null,
    val iamLimit: Int? = null,
    val isDirectEnabled: Boolean? = null,
    val isIndirectEnabled: Boolean? = null,
    val isUnattributedEnabled: Boolean? = null,
)
