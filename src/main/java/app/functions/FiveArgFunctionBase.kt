package app.functions

import yj.b_2

/**
 * Five-parameter function type; declares no invoke, only parameter and result types.
 */
interface FiveArgFunctionBase<P1, P2, P3, P4, P5, R> : b_2<R>
