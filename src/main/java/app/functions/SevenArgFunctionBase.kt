/*
 * Marks seven-parameter function types returning R; declares no invoke operator.
 */
package app.functions


interface SevenArgFunctionBase<P1, P2, P3, P4, P5, P6, P7, R> : Function<R>
