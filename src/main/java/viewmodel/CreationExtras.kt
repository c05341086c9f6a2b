package viewmodel

/**
 * The internal constructor keeps subclasses inside this module; values is the map copies read
 * from.
 */
abstract class CreationExtras internal constructor() {
    /**
     * Values of this extras container, by key
     */
    val values = mutableMapOf<Key<*>, Any?>()

    /**
     * Retrieves the value from the extras container for a given key
     *
     * @param key a key of the value
     *
     * @return a value associated with a key or `null` if the value for such key was not set.
     */
    abstract fun <T> get(key: Key<T>): T?

    /**
     * Keys for data stored in [CreationExtras]. The key provides type information for view model factories.
     */
    interface Key<T>


    /**
     * An empty [CreationExtras] implementation which doesn't carry any values.
     */
    object EmptyExtras : CreationExtras() {
        // Always null, even if entries are put into values.
        override fun <T> get(key: Key<T>): T? = null
    }
}
