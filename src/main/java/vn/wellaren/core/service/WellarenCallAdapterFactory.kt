/*
 * Retrofit call adapter factory that claims RxJava return types wrapping a WellarenResponse
 * envelope. It checks the raw type and works out the envelope type. It then asks Retrofit for the
 * next adapter that can produce an Observable of the envelope's inner type, and hands that adapter
 * and the type flags to WellarenCallAdapter.
 */
package vn.wellaren.core.service

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

import com.google.gson.reflect.TypeToken

import io.reactivex.Observable

import retrofit2.CallAdapter
import retrofit2.Retrofit

import vn.wellaren.model.WellarenResponse

import io.reactivex.Single
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe

class WellarenCallAdapterFactory : CallAdapter.Factory() {
    companion object {
        fun create() = WellarenCallAdapterFactory()
    }

    override fun get(
        returnType: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): CallAdapter<*, *>? {
        val rawType = getRawType(returnType)

        val isAppNavigator = rawType == Flowable::class.java
        val isSingle = rawType == Single::class.java
        val isInstallationValidator = rawType == Maybe::class.java
        val isFlowable = rawType == Completable::class.java

        // Returning null lets Retrofit try its next factory for any return type that is not one of
        // the five RxJava types checked here.
        if (rawType != Observable::class.java && !isAppNavigator && !isSingle && !isInstallationValidator && !isFlowable) {
            return null
        }
        check(isFlowable || returnType is ParameterizedType) {
            "${rawType.simpleName} return type must be parameterized as ${rawType.simpleName}<Foo> or ${rawType.simpleName}<? extends Foo>"
        }
        // A Completable names no body type, so its reply is read as an envelope of any data.
        val responseType = if (isFlowable) TypeToken.getParameterized(WellarenResponse::class.java, Any::class.java).type
            else getParameterUpperBound(0, returnType as ParameterizedType)
        // For example, Single<WellarenResponse<User>> gives WellarenResponse<User> and continues,
        // while Single<List<User>> returns null here.
        if (getRawType(responseType) != WellarenResponse::class.java) {
            return null
        }
        check(responseType is ParameterizedType) { "Response must be parameterized as Response<T>" }
        // For WellarenResponse<User> this is Observable<User>; for a Completable it is
        // Observable<Object>.
        val type = TypeToken.getParameterized(Observable::class.java, getParameterUpperBound(0, responseType)).type

        // Passing this makes Retrofit skip factories up to and including this one, so the lookup
        // cannot come back to this factory.
        val observable = retrofit.nextCallAdapter(this, type, annotations)
                as CallAdapter<WellarenResponse<*>, Observable<WellarenResponse<*>>>
        return WellarenCallAdapter(responseType, observable, isAppNavigator, isSingle, isInstallationValidator, isFlowable)
    }
}
