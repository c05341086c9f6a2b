/*
 * Stores and removes payment auth tokens per merchant user in an encrypted SecurePrefs store, and
 * asks the PaymentApi to revoke tokens on the server. The encryption key comes from a separate
 * plain SharedPreferences file and is created once, on first use. Both stores are lazy, so the key
 * is only generated when a token method first touches securePreferences. Server removals report
 * back on the main thread through TokenManagerListener, and their subscriptions are held in the
 * caller's CompositeDisposable, which the caller clears.
 */
package vn.wellaren.paymentsdk.data.model

import io.reactivex.disposables.CompositeDisposable
import android.content.Context
import android.content.SharedPreferences
import android.util.Base64
import app.secure.SecurePrefs
import app.di.PaymentApi
import javax.crypto.BadPaddingException
import javax.crypto.IllegalBlockSizeException
import javax.crypto.KeyGenerator
import vn.wellaren.core.ext.addTo
import vn.wellaren.model.WellarenException
import vn.wellaren.paymentsdk.R
import io.reactivex.android.schedulers.AndroidSchedulers

class TokenManager(
    private val context: Context,
    private val merchantId: String,
    private val coreInteractor: PaymentApi,
    private val disposable: CompositeDisposable
) {

    private val preferenceName = "vn.wellaren.paymentsdk_uuid"

    private val prefUUID = "wellaren-uuid"

    /**
     * Plain private store that keeps only the Base64 key; the tokens themselves live in
     * securePreferences.
     */
    private val preference: SharedPreferences by lazy {
        context.getSharedPreferences(
            preferenceName,
            Context.MODE_PRIVATE
        )
    }

    /**
     * Building the secure store calls getRandomKey, so the first access may write a new key into
     * preference.
     */
    private val securePreferences: SecurePrefs by lazy {
        SecurePrefs(context, getRandomKey(), merchantId, false)
    }

    /**
     * Makes a fresh 256-bit AES key, saves its Base64 form under prefUUID and returns it. A newly
     * generated key leaves any token encrypted under an earlier key unreadable.
     */
    private fun getKeyGenerator(): String {
        val generator = KeyGenerator.getInstance("AES")
        generator.init(256)
        val key = generator.generateKey()
        val encode = Base64.encodeToString(key.encoded, Base64.DEFAULT)
        preference.edit().putString(prefUUID, encode).apply()
        return encode
    }

    /**
     * Returns the saved key, or generates and saves one when none is stored yet, so later calls
     * reuse the same key.
     */
    private fun getRandomKey(): String {
        val key = preference.getString(prefUUID, "") ?: ""
        return if (key.isEmpty()) getKeyGenerator() else key
    }

    private fun removeAuthToken(
        merchantUserId: String,
        paymentTokenId: String,
        listener: TokenManagerListener? = null
    ) {
        // The result is delivered on the main thread; when listener is null, both success and
        // failure are ignored.
        coreInteractor.removePaymentToken(merchantUserId, paymentTokenId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ listener?.onRemoveSuccess() }, { listener?.onRemoveFailed(it) })
            .addTo(disposable)
    }

    @Throws(BadPaddingException::class, IllegalBlockSizeException::class)
    fun loadToken(userId: String): String? {
        // Tokens are keyed as merchantId_userId, for example "m1_u42".
        val authToken = securePreferences.getValue("${merchantId}_$userId")
        // When this user has no token, the whole store is cleared and the user id in the first
        // stored key (its merchantId_ prefix removed) and that key's value go to removePaymentToken
        // without a listener.
        if (authToken.isNullOrEmpty()) {
            val pair = securePreferences.firstKey
            if (pair.isNotEmpty()) {
                // A missing value becomes an empty string, which is then sent as the payment token
                // id.
                val auth = securePreferences.getValue(pair) ?: ""
                securePreferences.preferences.edit().clear().apply()
                removeAuthToken(pair.removePrefix("${merchantId}_"), auth)
            }
        }
        return authToken
    }

    @Throws(BadPaddingException::class, IllegalBlockSizeException::class)
    fun removeToken(userId: String, listener: TokenManagerListener) {
        // Only this user's key is looked up, but a hit clears every entry in the secure store
        // before the server call.
        val authToken = securePreferences.getValue("${merchantId}_$userId")
        if (authToken != null) {
            securePreferences.preferences.edit().clear().apply()
            removeAuthToken(userId, authToken, listener)
        } else {
            // When no local token exists, the failure is reported at once on the calling thread
            // and no request is made.
            listener.onRemoveFailed(
                WellarenException(
                    message = context.getString(R.string.text_token_local_not_exist)
                )
            )
        }
    }

    /**
     * Uses the same merchantId_userId key as loadToken, so a saved token is found again for that
     * user.
     */
    fun saveToken(userId: String, authToken: String) {
        val prefs = securePreferences
        val key = "${merchantId}_$userId"
        // The stored key is encrypted only when the secure preferences encrypt keys
        if (authToken == null) {
            prefs.preferences.edit()
                .remove(if (prefs.encryptKeys) prefs.encrypt(key, prefs.keyCipher) else key)
                .apply()
        } else {
            val storedKey = if (prefs.encryptKeys) prefs.encrypt(key, prefs.keyCipher) else key
            // The value is always encrypted with the store's encryptor, whether or not keys are
            // encrypted.
            val storedValue = prefs.encrypt(authToken, prefs.encryptor)
            prefs.preferences.edit().putString(storedKey, storedValue).apply()
        }
    }

}
