/*
 * Contract for turning one action into the resulting state value.
 */
package app.payment.mvp

interface ActionHandler<Action, State> {
  fun handle(action: Action): State
}
