/*
 * Marks four-parameter function types returning R; declares no invoke operator.
 */
package app.functions


interface FourArgFunctionBase<P1, P2, P3, P4, R> : Function<R>
