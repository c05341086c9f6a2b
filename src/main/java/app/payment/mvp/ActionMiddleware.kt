/*
 * Maps each action to an observable of at most one state, letting a ConditionalAction first run on
 * the optional executor and possibly stop.
 */
package app.payment.mvp

import io.reactivex.functions.Function
import javax.crypto.BadPaddingException
import javax.crypto.IllegalBlockSizeException
import io.reactivex.Observable

class ActionMiddleware<VS, A>(private val store: Store<VS, A>, private val handler: StateExecutor<VS>?) : Function<A, Observable<VS>> {
  @Throws(BadPaddingException::class, IllegalBlockSizeException::class)
  override fun apply(action: A & Any): Observable<VS> {
    if (action is ConditionalAction) {
      handler?.execute(action, store.getState())
      // Checked even when no executor is set; false emits nothing and leaves the store unreduced.
      if (!action.shouldContinue()) return Observable.empty()
    }
    return Observable.just(store.actionHandler.handle(action))
  }
}
