/*
 * Marks six-parameter function types returning R; declares no invoke operator.
 */
package app.functions


interface SixArgFunctionBase<P1, P2, P3, P4, P5, P6, R> : Function<R>
