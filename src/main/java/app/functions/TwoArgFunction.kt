/*
 * Single-method interface mapping a P1 and P2 to R; lambdas convert.
 */
package app.functions


fun interface TwoArgFunction<P1, P2, R> : Function<R> {
    operator fun invoke(arg1: P1, arg2: P2): R
}
