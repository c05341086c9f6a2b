/*
 * Orders trains by departure time; null trains or times sort first.
 */
package app.seat

import com.valmetec.data.model.Train

class DepartureTimeComparator : Comparator<Train?> {
    override fun compare(t1: Train?, t2: Train?): Int {
        return compareValues(t1?.departureDateTime, t2?.departureDateTime)
    }
}
