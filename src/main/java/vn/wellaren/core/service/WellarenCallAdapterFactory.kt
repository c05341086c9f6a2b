package vn.wellaren.core.service

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

import com.google.gson.reflect.TypeToken

import io.reactivex.Observable

import retrofit2.CallAdapter
import retrofit2.Retrofit

import vn.wellaren.model.WellarenResponse

import xi.a0_2
import xi.b_2
import xi.i_2
import xi.n_2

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

        val isAppNavigator = rawType == i_2::class.java
        val isSingle = rawType == a0_2::class.java
        val isInstallationValidator = rawType == n_2::class.java
        val isFlowable = rawType == b_2::class.java

        if (rawType != Observable::class.java && !isAppNavigator && !isSingle && !isInstallationValidator && !isFlowable) {
            return null
        }
        check(returnType is ParameterizedType) {
            "${rawType.simpleName} return type must be parameterized as ${rawType.simpleName}<Foo> or ${rawType.simpleName}<? extends Foo>"
        }
        val responseType = getParameterUpperBound(0, returnType)
        if (getRawType(responseType) != WellarenResponse::class.java) {
            return null
        }
        check(responseType is ParameterizedType) { "Response must be parameterized as Response<T>" }
        val type = TypeToken.getParameterized(Observable::class.java, getParameterUpperBound(0, responseType)).type

        val observable = retrofit.nextCallAdapter(this, type, annotations)
                as CallAdapter<WellarenResponse<*>, Observable<WellarenResponse<*>>>
        return WellarenCallAdapter(responseType, observable, isAppNavigator, isSingle, isInstallationValidator, isFlowable)
    }
}
