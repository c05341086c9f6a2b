/*
 * Marks nine-parameter function types returning R; declares no invoke operator.
 */
package app.functions


interface NineArgFunctionBase<P1, P2, P3, P4, P5, P6, P7, P8, P9, R> : Function<R>
