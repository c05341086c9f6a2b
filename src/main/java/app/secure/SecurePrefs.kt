/*
 * Stores strings in a per-merchant SharedPreferences file as Base64 text of AES-CBC ciphertext,
 * and can also encrypt the preference names. The constructor builds and keys all three ciphers
 * before any read, and wraps setup failures in the unchecked CryptoException. Values pass through
 * encryptor and decryptor, which share one key and IV, so stored data decrypts back. Names pass
 * through ECB keyCipher, which takes no IV, so a name always maps to the same stored key and
 * lookups match.
 */
package app.secure

import android.content.Context
import android.content.SharedPreferences
import android.util.Base64
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import java.security.GeneralSecurityException
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

class SecurePrefs(
    context: Context,
    secureKey: String,
    merchantId: String,
    internal val encryptKeys: Boolean
) {

    internal val encryptor: Cipher
    private val decryptor: Cipher
    internal val keyCipher: Cipher
    internal val preferences: SharedPreferences

    /**
     * Yields "" for an empty file, otherwise the first key in the map's iteration order; with
     * encryptKeys on, that key is an encrypted name.
     */
    val firstKey: String
        get() = if (preferences.all.isNotEmpty()) preferences.all.keys.first() else ""

    init {
        try {
            this.encryptor = Cipher.getInstance(TRANSFORMATION)
            this.decryptor = Cipher.getInstance(TRANSFORMATION)
            this.keyCipher = Cipher.getInstance(KEY_TRANSFORMATION)
            initCiphers(secureKey)
            preferences =
                context.getSharedPreferences("vn.wellaren.paymentsdk_$merchantId", Context.MODE_PRIVATE)
        } catch (e: GeneralSecurityException) {
            throw CryptoException(e)
        } catch (e: UnsupportedEncodingException) {
            throw CryptoException(e)
        }

    }

    /**
     * Returns null when nothing is stored under the name, which is encrypted first if encryptKeys
     * is set; otherwise it Base64-decodes the stored text and decrypts it as UTF-8.
     * BadPaddingException escapes when the data was not written with this key and IV.
     */
    @Throws(CryptoException::class, BadPaddingException::class, IllegalBlockSizeException::class)
    fun getValue(key: String): String? {
        if (preferences.contains(if (encryptKeys) encrypt(key, keyCipher) else key)) {
            val result = Base64.decode(
                preferences.getString(
                    if (encryptKeys) encrypt(key, keyCipher) else key,
                    ""
                ), Base64.DEFAULT
            )
            val decrypted = decryptor.doFinal(result)
            try {
                return String(decrypted, Charset.forName("UTF-8"))
            } catch (e: UnsupportedEncodingException) {
                throw CryptoException(e)
            }
        }
        return null
    }

    /**
     * doFinal returns the cipher to its initialized state, so one cipher can be reused for every
     * call.
     */
    @Throws(CryptoException::class)
    internal fun encrypt(value: String, cipher: Cipher): String {
        val encryptedVal = try {
            cipher.doFinal(value.toByteArray(Charset.forName("UTF-8")))
        } catch (e: UnsupportedEncodingException) {
            throw CryptoException(e)
        }
        return Base64.encodeToString(encryptedVal, Base64.DEFAULT)
    }

    @Throws(
        UnsupportedEncodingException::class,
        NoSuchAlgorithmException::class,
        InvalidKeyException::class,
        InvalidAlgorithmParameterException::class
    )
    private fun initCiphers(secureKey: String) {
        // The IV is the first block of VECTOR_KEY
        val ivBytes = ByteArray(encryptor.blockSize)
        // VECTOR_KEY must encode to at least blockSize bytes (16 for AES), or arraycopy throws.
        System.arraycopy(VECTOR_KEY.toByteArray(Charsets.UTF_8), 0, ivBytes, 0, encryptor.blockSize)

        val ivParamsSpec = IvParameterSpec(ivBytes)
        // secureKey must Base64-decode to a valid AES key length of 16, 24 or 32 bytes; otherwise
        // init fails and the constructor rethrows the error as CryptoException.
        val skey = SecretKeySpec(Base64.decode(secureKey, Base64.DEFAULT), TRANSFORMATION)

        encryptor.init(Cipher.ENCRYPT_MODE, skey, ivParamsSpec)
        decryptor.init(Cipher.DECRYPT_MODE, skey, ivParamsSpec)
        keyCipher.init(Cipher.ENCRYPT_MODE, skey)
    }

    class CryptoException(e: Throwable) : RuntimeException(e)

    companion object {
        private const val TRANSFORMATION = "AES/CBC/PKCS5Padding"
        private const val KEY_TRANSFORMATION = "AES/ECB/PKCS5Padding"
        private const val VECTOR_KEY = "IV_PLACEHOLDER16"
    }
}
