/*
 * Adds a checksum to outgoing OkHttp requests that carry a body. The body is read as UTF-8 text
 * and passed to EncryptionService.checksum. A non-empty result replaces the body with JSON holding
 * an Authorize (checksum plus merchant id) and the original body text, under the original content
 * type. Requests with no body, or with an empty checksum, go through unchanged.
 */
package vn.wellaren.core.service;

import androidx.annotation.Keep;

import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

import vn.wellaren.core.helper.GsonProvider;
import vn.wellaren.model.Authorize;
import vn.wellaren.model.AuthorizeRequest;

@Keep
public final class AuthorizeInterceptor implements Interceptor {
    public static final Companion Companion = new Companion();
    public final EncryptionService encryptionService;
    public final Gson gson;

    public AuthorizeInterceptor(EncryptionService encryptionService) {
        this.encryptionService = encryptionService;
        gson = GsonProvider.Companion.getInstance();
    }

    public static final class Companion {
        public Companion() {}

        /**
         * Writes the body into an in-memory okio Buffer and reads it back, so the same text is
         * checksummed and embedded.
         */
        private String bodyToString(RequestBody request) {
            try (Buffer buffer = new Buffer()) {
                request.writeTo(buffer);
                return buffer.readUtf8();
            } catch (IOException e) {
                // An IOException gives an empty string, which is then checksummed like any other
                // body text.
                return "";
            }
        }
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        RequestBody requestBody = request.body();
        if (requestBody != null) {
            String bodyString = Companion.bodyToString(requestBody);
            String checksum = encryptionService.checksum(bodyString);
            // An empty checksum means the request is not wrapped.
            if (!checksum.isEmpty()) {
                Authorize authorize = Authorize.Companion.create(checksum, encryptionService.getMerchantId());
                AuthorizeRequest authorizeRequest = AuthorizeRequest.Companion.create(authorize, bodyString);
                // Replace the body with the original content wrapped together with its checksum
                Request.Builder builder = request.newBuilder()
                        .post(
                                RequestBody.create(
                                        requestBody.contentType(),
                                        gson.toJson(authorizeRequest)
                                )
                        );
                // newBuilder keeps the URL and headers, but the post call makes the rebuilt
                // request a POST whatever its method was.
                return chain.proceed(builder.build());
            } else {
                return chain.proceed(request);
            }
        } else {
            return chain.proceed(request);
        }
    }

}
