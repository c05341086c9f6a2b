/*
 * Static entry point that returns a new ArrayIterator over the given array.
 */
package kotlin.internal.util

object ArrayIterators {
    @JvmStatic
    inline fun <T> iterator(array: Array<out T>): Iterator<T> = ArrayIterator(array)

}
