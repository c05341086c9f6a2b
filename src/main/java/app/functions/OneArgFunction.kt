package app.functions

import yj.b_2

/**
 * Single-argument function type; as a fun interface it accepts lambdas directly.
 */
fun interface OneArgFunction<P1, R> : b_2<R> {
    operator fun invoke(arg: P1): R
}
