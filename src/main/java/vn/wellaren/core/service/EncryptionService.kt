/*
 * Turns text into HMAC-SHA256 checksums and AES/CBC ciphertext, both as Base64. checksum keys the
 * MAC with bytes built from secretKey and merchantId. encrypt derives an AES key from secretKey by
 * PBKDF2 with a constant salt and uses a constant IV. It runs the cipher on the RxJava single
 * scheduler while the calling thread blocks.
 */
package vn.wellaren.core.service

import android.util.Base64
import io.reactivex.Single
import java.nio.charset.Charset
import java.security.NoSuchAlgorithmException
import java.security.spec.InvalidKeySpecException
import java.util.concurrent.locks.ReentrantLock
import javax.crypto.Cipher
import javax.crypto.Mac
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.PBEKeySpec
import javax.crypto.spec.SecretKeySpec
import kotlin.concurrent.withLock
import io.reactivex.schedulers.Schedulers
import vn.wellaren.core.util.Ln

class EncryptionService(
        val merchantId: String,
        val secretKey: String) {

    /**
     * Built once at construction: the secret key, a constant middle part and the merchant id,
     * encoded as UTF-8.
     */
    private val wellarenKeyByteArray = "$secretKey:PLACEHOLDER:$merchantId".toByteArray(UTF8_CHARSET)
    private val lock = ReentrantLock()

    fun checksum(data: String): String {
        // The lock serializes concurrent checksum calls, and a fresh Mac is built each time, so no
        // Mac state carries between calls.
        lock.withLock {
            val secretKeySpec = SecretKeySpec(wellarenKeyByteArray, HMAC_SHA)
            val mac = Mac.getInstance(HMAC_SHA)
            mac.init(secretKeySpec)
            return Base64.encodeToString(mac.doFinal(data.toByteArray(UTF8_CHARSET)), Base64.NO_WRAP)
        }
    }

    fun encrypt(content: String): String {
        // Returns the ciphertext as Base64 with line breaks (DEFAULT flag), or an empty string
        // when the private encrypt yields null.
        return if (encrypt(content.toByteArray()) != null) Base64.encodeToString(encrypt(content.toByteArray())!!, Base64.DEFAULT) else ""
    }

    private fun getEncryptedPassword(password: String, salt: ByteArray): ByteArray {
        var key = ByteArray(0)
        try {
            val passwordChars = password.toCharArray()
            // 4096 iterations with a 256-bit length yield a 32-byte key, so the cipher in encrypt
            // uses AES-256.
            val keySpec = PBEKeySpec(passwordChars, salt, WELLAREN_PASSWORD_ITERATIONS, WELLAREN_KEY_SIZE)
            val keyFactory = SecretKeyFactory.getInstance(HASH_ALGORITHM)
            key = keyFactory.generateSecret(keySpec).encoded
        } catch (error: NoSuchAlgorithmException) {
           Ln.w(error)
        } catch (error: InvalidKeySpecException) {
            Ln.w(error)
        }
        // On either caught error the key stays empty, which makes the SecretKeySpec in encrypt
        // throw, so encryption ends as null.
        return key
    }

    private fun encrypt(bs: ByteArray): ByteArray? {
        return Single.create<Cipher> {
            if (!it.isDisposed) {
                try {
                    val secretKeySpec = SecretKeySpec(getEncryptedPassword(secretKey, WELLAREN_SALT_VALUE.toByteArray()),
                            "AES")
                    val iv = IvParameterSpec(WELLAREN_INIT_VECTOR.toByteArray())
                    val encryptCipher = Cipher.getInstance(AES_ALGORITHM)
                    encryptCipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, iv)
                    it.onSuccess(encryptCipher)
                }catch (e: Exception) {
                    it.onError(e)
                }
            }
        }
                .map { cipher -> cipher.doFinal(bs) }
                .doOnError(Ln::w)
                .toMaybe().onErrorComplete()
                .subscribeOn(Schedulers.single())
                .blockingGet()
    }

    companion object {
        private val UTF8_CHARSET = Charset.forName("UTF-8")
        private const val HMAC_SHA = "HmacSHA256"
        private const val HASH_ALGORITHM = "PBKDF2WithHmacSHA1"
        private const val AES_ALGORITHM = "AES/CBC/PKCS5Padding"
        private const val WELLAREN_PASSWORD_ITERATIONS = 4096
        private const val WELLAREN_KEY_SIZE = 256
        private const val WELLAREN_SALT_VALUE = "SALT_PLACEHOLDER"
        private const val WELLAREN_INIT_VECTOR = "IV_PLACEHOLDER16"
    }

}
