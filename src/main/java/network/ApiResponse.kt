package network

import java.net.HttpURLConnection

class ApiResponse constructor(
    /**
     * HTTP status code from API response
     */
    val statusCode: Int,

    /**
     * Raw body of the API response
     */
    val payload: String?,

    /**
     * Any [Throwable] that occurred during the request.
     */
    val throwable: Throwable? = null,

    /**
     * Number of seconds that the client should wait before attempting the call again.
     */
    val retryAfterSeconds: Int? = null,

    /**
     * Maximum number of times that the request should be repeated.
     */
    val retryLimit: Int? = null) {

    /**
     * Only 200, 201, 202 and 304 count as success; other 2xx codes such as 204 do not.
     */
    val isSuccess: Boolean
        get() = statusCode == HttpURLConnection.HTTP_OK ||
                statusCode == HttpURLConnection.HTTP_ACCEPTED ||
                statusCode == HttpURLConnection.HTTP_NOT_MODIFIED ||
                statusCode == HttpURLConnection.HTTP_CREATED

}
