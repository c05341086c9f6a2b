/*
 * Marks five-parameter function types returning R; declares no invoke operator.
 */
package app.functions


interface FiveArgFunctionBase<P1, P2, P3, P4, P5, R> : Function<R>
