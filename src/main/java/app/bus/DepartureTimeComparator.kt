package app.bus

/**
 * Comparator for sorting by departure time
 */
class DepartureTimeComparator : Comparator<BusRoute> {
    /**
     * Plain string comparison, so order matches clock time only for same-width strings: "9:30"
     * sorts after "10:00". Null times sort first.
     */
    override fun compare(first: BusRoute, other: BusRoute): Int {
        return compareValues(
            first.departureTime,
            other.departureTime
        )
    }
}
