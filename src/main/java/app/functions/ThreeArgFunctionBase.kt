/*
 * Marks three-parameter function types returning R; declares no invoke operator.
 */
package app.functions


interface ThreeArgFunctionBase<P1, P2, P3, R> : Function<R>
