package kotlin.internal.util

/**
 * A [kotlin.Function] having known [arity]: how many parameters it takes.
 */
public interface FunctionWithArity<out R> : Function<R> {
    /**
     * The number of parameters the function takes.
     */
    public val arity: Int
}
