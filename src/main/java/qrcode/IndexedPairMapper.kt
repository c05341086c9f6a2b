package qrcode

import io.reactivex.functions.Function

/**
 * Returns the Int and its corresponding list item as a pair
 */
internal class IndexedPairMapper<T : Any, R : Any>(private val list: List<Any>) : Function<T, R> {

    /**
     * Treats t as an index into list: 1 over [a, b] gives (1, b).
     */
    override fun apply(t: T): R {
        val i = t as Int
        return (i to list[i]) as R
    }
}
