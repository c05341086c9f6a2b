/*
 * Orders trains by duration; null trains or durations sort first.
 */
package app.seat

import com.valmetec.data.model.Train

class DurationComparator : Comparator<Train?> {
    override fun compare(t1: Train?, t2: Train?): Int {
        return compareValues(t1?.duration, t2?.duration)
    }
}
