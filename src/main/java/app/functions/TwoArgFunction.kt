package app.functions

import yj.b_2

/**
 * Two-argument function type; as a fun interface it accepts lambdas directly.
 */
fun interface TwoArgFunction<P1, P2, R> : b_2<R> {
    operator fun invoke(arg1: P1, arg2: P2): R
}
