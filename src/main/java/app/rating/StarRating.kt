/*
 * Star ratings from none to five in half-star steps; toFloat relies on this declaration order.
 */
package app.rating

import java.io.Serializable

enum class StarRating : Serializable {
    NONE,
    HALF,
    ONE,
    ONE_AND_A_HALF,
    TWO,
    TWO_AND_A_HALF,
    THREE,
    THREE_AND_A_HALF,
    FOUR,
    FOUR_AND_A_HALF,
    FIVE
}
