package app.payment.mvp

import dj.f_2
import javax.crypto.BadPaddingException
import javax.crypto.IllegalBlockSizeException
import xi.t_2

class ActionMiddleware<VS, A>(private val store: Store<VS, A>, private val handler: StateExecutor<VS>?) : f_2<A, t_2<VS>> {
  @Throws(BadPaddingException::class, IllegalBlockSizeException::class)
  override fun apply(action: A): t_2<VS> {
    // If the view says stop, an empty stream is returned and the store stays unchanged. A null
    // handler does not skip the shouldContinue() check.
    if (action is ConditionalAction) {
      handler?.execute(action, store.getState())
      if (!action.shouldContinue()) return t_2.A()
    }
    return t_2.V(store.actionHandler.handle(action))
  }
}
