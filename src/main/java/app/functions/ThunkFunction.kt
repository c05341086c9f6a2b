/*
 * Single-method interface for a zero-argument call yielding R; lambdas convert.
 */
package app.functions


fun interface ThunkFunction<R> : Function<R> {
    operator fun invoke(): R
}
