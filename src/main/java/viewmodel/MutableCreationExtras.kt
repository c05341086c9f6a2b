package viewmodel

/**
 * A mutable [CreationExtras] implementation.
 *
 * @constructor Creates an extras container, initializing it with [initialExtras].
 */
class MutableCreationExtras(
    initialExtras: CreationExtras = CreationExtras.EmptyExtras
) : CreationExtras() {

    init {
        // Copies entries at construction; later changes to initialExtras are not seen here.
        values.putAll(initialExtras.values)
    }

    public override fun <T> get(key: Key<T>): T? {
        @Suppress("UNCHECKED_CAST")
        return values[key] as T?
    }

    /**
     * Adds a new key-value pair or updates a value by an existing key
     *
     * @param key a key of a value to set
     * @param t a new value
     */
    operator fun <T> set(key: Key<T>, t: T) {
        // Overwrites any existing value for key; a null value is stored as an entry.
        values[key] = t
    }
}
