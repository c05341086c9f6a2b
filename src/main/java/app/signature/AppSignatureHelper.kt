/*
 * Builds a colon-joined string of Base64 SHA-1 digests of the app's signing signatures; it returns
 * an empty string if the package lookup fails or SHA-1 is unavailable.
 */
package app.signature

import android.content.Context
import android.content.pm.PackageManager
import android.util.Base64
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

object AppSignatureHelper {
    @JvmStatic
    fun signatureSha1(ctx: Context): String {
        try {
            val packageInfo = ctx.packageManager.getPackageInfo(
                ctx.packageName,
                PackageManager.GET_SIGNATURES
            )
            val signatures = packageInfo.signatures
            val sb = StringBuilder()
            val md = MessageDigest.getInstance("SHA1")
            for (signature in signatures) {
                md.update(signature.toByteArray())
                // digest() resets the MessageDigest, so each signature is hashed on its own.
                // Base64.DEFAULT ends each encoding with a line break, which comes just before its
                // colon.
                sb.append(Base64.encodeToString(md.digest(), Base64.DEFAULT))
                sb.append(":")
            }

            // strip the last ':'
            if (sb.isNotEmpty()) sb.setLength(sb.length - 1)
            return sb.toString()
        } catch (ex: PackageManager.NameNotFoundException) {

        } catch (ex1: NoSuchAlgorithmException) {

        }
        return ""
    }
}
