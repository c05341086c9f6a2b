package app.functions

import yj.b_2

/**
 * Zero-argument function type; being a fun interface, a lambda converts to it.
 */
fun interface ThunkFunction<R> : b_2<R> {
    operator fun invoke(): R
}
