package app.functions

import yj.b_2

/**
 * Four-parameter function type; declares no invoke, only parameter and result types.
 */
interface FourArgFunctionBase<P1, P2, P3, P4, R> : b_2<R>
