/*
 * Holds an optional project id, app id and API key, all nullable.
 */
package app.analytics.config

class AppCredentials(
    val projectId: String? = null,
    val appId: String? = null,
    val apiKey: String? = null
)
