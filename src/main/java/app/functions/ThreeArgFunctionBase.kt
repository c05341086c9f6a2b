package app.functions

import yj.b_2

/**
 * Three-parameter function type; declares no invoke, only parameter and result types.
 */
interface ThreeArgFunctionBase<P1, P2, P3, R> : b_2<R>
