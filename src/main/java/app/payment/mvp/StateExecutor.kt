/*
 * Receives a conditional action with the current store state before the middleware decides whether
 * to continue.
 */
package app.payment.mvp

import javax.crypto.BadPaddingException
import javax.crypto.IllegalBlockSizeException

interface StateExecutor<State> {
  @Throws(BadPaddingException::class, IllegalBlockSizeException::class)
  fun execute(conditionalAction: ConditionalAction, state: State)
}
