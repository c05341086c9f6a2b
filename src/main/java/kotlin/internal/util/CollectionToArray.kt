/*
 * Copies a collection's elements into an Object array, either a fresh one or one the caller
 * supplies, following Java's Collection.toArray contracts. Both overloads treat size only as a
 * starting capacity, because the iterator decides how many elements are copied. The array grows by
 * about half when more elements arrive, and it is trimmed or null-marked when fewer do.
 */
package kotlin.internal.util

object CollectionToArray {

    private const val MAX_ARRAY_SIZE = 2147483645

    @JvmField
    val emptyArray: Array<Any?> = emptyArray<Any?>()

    @JvmStatic
    fun toArray(collection: Collection<*>): Array<Any?> {
        val size = collection.size
        if (size != 0) {
            val it = collection.iterator()
            if (it.hasNext()) {
                // Example: size reports 3 but the iterator yields 5. After the third element the
                // array is full, so it grows to (3*3+1) ushr 1 = 5 and is returned once the fifth
                // element fills it.
                var result = arrayOfNulls<Any>(size)
                var i = 0
                while (true) {
                    val gotElements = i + 1
                    result[i] = it.next()
                    if (gotElements >= result.size) {
                        if (!it.hasNext())
                            return result
                        // grow by about half, capped just below Int.MAX_VALUE
                        var newSize = gotElements * 3 + 1 ushr 1
                        // ushr reads an overflowed product as unsigned, so growth stays right
                        // until 3*gotElements+1 passes 32 bits. After that the result can fall to
                        // gotElements or below, and the cap applies instead.
                        if (newSize <= gotElements) {
                            newSize = MAX_ARRAY_SIZE
                            if (gotElements >= MAX_ARRAY_SIZE) throw OutOfMemoryError()
                        }
                        result = result.copyOf(newSize)
                    } else if (!it.hasNext()) {
                        return result.copyOf(gotElements)
                    }
                    i = gotElements
                }
            }
        }
        return emptyArray
    }

    @JvmStatic
    fun toArray(collection: Collection<*>, array: Array<Any?>): Array<Any?> {
        val size = collection.size
        if (size == 0) {
            if (array.size > 0) {
                array[0] = null
            }
            return array
        }

        val it = collection.iterator()
        if (!it.hasNext())
            return if (array.size > 0) {
                array[0] = null
                array
            } else array

        // Reflection keeps the caller's component type, so a String[] argument yields a String[]
        // result.
        @Suppress("UNCHECKED_CAST")
        var r: Array<Any?> =
        if (size <= array.size) array
        else java.lang.reflect.Array.newInstance(array.javaClass.componentType, size) as Array<Any?>

        var i = 0
        while (true) {
            val gotElements = i + 1
            r[i] = it.next()
            if (gotElements >= r.size) {
                if (!it.hasNext())
                    return r
                var newSize = gotElements * 3 + 1 ushr 1
                if (newSize <= gotElements) {
                    newSize = MAX_ARRAY_SIZE
                    if (gotElements >= MAX_ARRAY_SIZE) throw OutOfMemoryError()
                }
                r = r.copyOf(newSize)
            } else if (!it.hasNext()) {
                if (r === array) {
                    array[gotElements] = null    // null-terminate
                    return array
                }
                return r.copyOf(gotElements)
            }
            i = gotElements
        }
    }
}
