/*
 * A single-method callback that hands over a username, password and authentication type.
 */
package authentication

import vn.wellaren.paymentsdk.data.model.AuthenticationType

interface AuthenticationCallback {
    fun onAuthenticate(username: String, password: String, type: AuthenticationType)
}
