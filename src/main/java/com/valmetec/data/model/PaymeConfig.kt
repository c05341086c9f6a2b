/*
 * Payment settings kept in one singleton: app and store identifiers, a secret, an RSA key pair,
 * and AppToken, which is the only value code may reassign.
 */
package com.valmetec.data.model

object PaymeConfig {
    val AppId: Int = 0
    const val SecretKey: String = "YOUR_SECRET_KEY"
    const val StoreId: Long = 0
    const val PrivateKey: String = "YOUR_RSA_PRIVATE_KEY"
    const val PublicKey: String = "-----BEGIN PUBLIC KEY-----\n" +
            "MFwwDQYJKoZIhvcNAQEBBQADSwAwSAJBAIySd31aR/4eAA9E8Y4V0nivtxaX9Oo/\n" +
            "a7BOERBeny5pz7cNSuJUCtC+reD6pzjUz7q6pONVvmxqI51d161YlfECAwEAAQ==\n" +
            "-----END PUBLIC KEY-----"
    var AppToken = "YOUR_APP_TOKEN"
}
