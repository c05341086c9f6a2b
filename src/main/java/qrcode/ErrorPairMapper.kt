package qrcode

import io.reactivex.functions.Function

/**
 * Returns the index and null as a pair
 */
internal class ErrorPairMapper<T : Any, R : Any>(private val index: Int?) : Function<T, R> {

    /**
     * Drops the error, so a failed logo becomes (index, null).
     */
    override fun apply(t: T): R {
        return (index to null) as R
    }
}
