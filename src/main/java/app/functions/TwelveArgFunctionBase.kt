/*
 * Marks twelve-parameter function types returning R; declares no invoke operator.
 */
package app.functions


interface TwelveArgFunctionBase<P1, P2, P3, P4, P5, P6, P7, P8, P9, P10, P11, P12, R> : Function<R>
