/*
 * Client credentials for authentication, with grant_type defaulting to client_credentials.
 */
package auth

data class AuthClientParam(
    val client_id: String?,
    val client_secret: String?,
    val grant_type: String? = "client_credentials"
)
