/*
 * Adapts a Retrofit call into the RxJava type the endpoint declares, after passing the responses
 * through WellarenExceptionHandlerKt.result.
 */
package vn.wellaren.core.service

import io.reactivex.BackpressureStrategy
import io.reactivex.Observable
import java.lang.reflect.Type
import retrofit2.Call
import retrofit2.CallAdapter
import vn.wellaren.model.WellarenResponse

class WellarenCallAdapter<T: Any> constructor(private val delegateType: Type,
                                           private val delegateAdapter: CallAdapter<T, Observable<T>>,
                                           private val isFlowable: Boolean,
                                           private val isSingle: Boolean,
                                           private val isMaybe: Boolean,
                                           private val isCompletable: Boolean)
    : CallAdapter<T, Any> {

    override fun responseType(): Type = delegateType

    override fun adapt(call: Call<T>): Any {
        // Every emitted value is cast to WellarenResponse, so any other body type fails the stream
        // with ClassCastException.
        val responseObservable = delegateAdapter.adapt(call).map { it as WellarenResponse<*> }

        val bodyObservable = WellarenExceptionHandlerKt.result(responseObservable)

        // Flags are checked in order and the first true one wins; with none set, a plain
        // Observable is returned. Single errors unless exactly one item arrives, and Completable
        // drops all items.
        val result: Any = if (isFlowable) {
            bodyObservable.toFlowable(BackpressureStrategy.LATEST)
        } else if (isSingle) {
            bodyObservable.singleOrError()
        } else if (isMaybe) {
            bodyObservable.singleElement()
        } else if (isCompletable) {
            bodyObservable.ignoreElements()
        } else {
            bodyObservable
        }

        return result
    }
}
