package app.bus

/**
 * Comparator for sorting by trip duration
 */
class DurationComparator : Comparator<BusRoute> {
    /**
     * Compares minutes numerically; routes with a null duration sort first.
     */
    override fun compare(first: BusRoute, other: BusRoute): Int {
        return compareValues(
            first.duration,
            other.duration
        )
    }
}
