/*
 * Holds one value, which may be null, in a kept data class.
 */
package vn.wellaren.core.util

import androidx.annotation.Keep

@Keep
data class Optional<out T>(val value: T)
