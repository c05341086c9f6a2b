package app.payment.select

/**
 * Combine an item with its position in the list of items:
 */
object IndexedItemCombiner: io.reactivex.functions.BiFunction<Any, Number, Pair<Int, Any>> {

    /**
     * The index comes first in the pair, narrowed from Number with toInt.
     */
    override fun apply(item: Any, index: Number): Pair<Int, Any> = Pair(index.toInt(), item)
}
