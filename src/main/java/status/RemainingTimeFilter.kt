/*
 * Keeps ticks 0 through 61 flowing; takeWhile ends the countdown at tick 62.
 */
package status

import io.reactivex.functions.Predicate

internal val RemainingTimeFilter = Predicate<Long> {
    it <= 61
}
