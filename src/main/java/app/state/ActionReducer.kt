/*
 * Reducer whose when has only an else branch, so it returns the current state for every action.
 */
package app.state

import app.payment.mvp.Store

class ActionReducer : Store.Reducer<Action, State> {
    override fun reduce(action: Action, currentState: State): State {
        return when (action) {
             else -> currentState
        }
    }
}
