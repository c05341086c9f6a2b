package app.functions

import yj.b_2

/**
 * Eight-parameter function type; declares no invoke, only parameter and result types.
 */
interface EightArgFunctionBase<P1, P2, P3, P4, P5, P6, P7, P8, R> : b_2<R>
