/*
 * Holds the current state and replaces it by reducing each action through the reducer under a
 * lock; both handle and actionHandler end in reduce.
 */
package app.payment.mvp

class Store<State, Action>(
  private val reducer: Reducer<Action, State>,
  private val initialState: State
) : ActionHandler<Action, State> {
  @Volatile
  private var cachedState: State? = initialState
  val actionHandler = object : ActionHandler<Action, State> {
    override fun handle(action: Action): State = reduce(action)
  }

  override fun handle(action: Action) = actionHandler.handle(action)

  fun getState(): State = cachedState ?: initialState

  /** The presenters read the state as a property too. */
  @get:JvmName("state")
  val state: State get() = getState()

  fun reduce(action: Action?): State {
    synchronized(this) {
      // A null action resets: from initial S0, reduce(a) gives reducer.reduce(a, S0) = S1, then
      // reduce(null) returns S0.
      cachedState = if (action == null) initialState else reducer.reduce(action, getState())
    }
    return getState()
  }

  companion object {
    fun <S, A> create(
      reducer: Reducer<A, S>,
      state: S
    ): Store<S, A> = Store(reducer, state)
  }

  interface Reducer<Action, State> {
    fun reduce(action: Action, state: State): State
  }
}
