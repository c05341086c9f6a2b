/*
 * Converts a rating to stars by halving its ordinal, so TWO_AND_A_HALF (ordinal 5) gives 2.5.
 */
package app.rating

fun StarRating.toFloat(): Float = this.ordinal / 2.0f
