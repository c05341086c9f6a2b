/*
 * Lets a caller pass in one value of type T.
 */
package vn.wellaren.value

interface ValueSetter<T : Any?> {
    fun setValue(value: T)
}
