/*
 * Lifecycle contract: attach and detach a view, then destroy when done.
 */
package app.payment.mvp

interface Presenter<V : BaseView> {
  fun attachView(view: V)
  fun detachView()
  fun destroy()
}
