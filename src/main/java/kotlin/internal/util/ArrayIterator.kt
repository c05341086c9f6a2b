/*
 * Walks an array front to back; a next call past the end leaves index at size and throws
 * NoSuchElementException.
 */
package kotlin.internal.util

class ArrayIterator<T>(private val array: Array<out T>) : Iterator<T> {
    private var index = 0

    override fun hasNext() = index < array.size

    override fun next() =
        try {
            array[index++]
        } catch (e: ArrayIndexOutOfBoundsException) {
            index--
            throw NoSuchElementException(e.message)
        }
}
