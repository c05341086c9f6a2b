/*
 * Single-method interface mapping one P1 to R; lambdas convert to it.
 */
package app.functions


fun interface OneArgFunction<P1, R> : Function<R> {
    operator fun invoke(arg: P1): R
}
