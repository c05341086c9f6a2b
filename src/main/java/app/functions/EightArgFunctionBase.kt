/*
 * Marks eight-parameter function types returning R; declares no invoke operator.
 */
package app.functions


interface EightArgFunctionBase<P1, P2, P3, P4, P5, P6, P7, P8, R> : Function<R>
