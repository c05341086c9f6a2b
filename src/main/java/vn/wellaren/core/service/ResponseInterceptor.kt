package vn.wellaren.core.service

import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Checks a gateway reply against its signature: a reply that carries a CheckSum header must carry
 * the checksum of its own body, or the call fails. Replies without the header pass unchanged.
 */
class ResponseInterceptor(private val encryptionService: EncryptionService) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        val checksum = response.header(CHECKSUM_HEADER) ?: return response
        val body = response.peekBody(Long.MAX_VALUE).string()
        if (encryptionService.checksum(body) != checksum) {
            response.close()
            throw IOException("The reply's checksum does not match its body")
        }
        return response
    }

    companion object {
        private const val CHECKSUM_HEADER = "CheckSum"
    }
}
