/*
 * Dialog base that creates its presenter in onStart and attaches this dialog as the view, then
 * destroys and drops it in onStop, so each start gets a new presenter.
 */
package app.payment.mvp

import android.content.Context
import vn.wellaren.core.widget.WellarenDialog

abstract class BaseMvpDialog<V : BaseView, P : Presenter<V>> constructor(context: Context) :
    WellarenDialog(context) {
  var presenter: P? = null

  override fun onStart() {
    super.onStart()
    if (presenter == null) {
      presenter = createPresenter()
    }
    presenter?.attachView(this as V)
  }

  override fun onStop() {
    if (presenter == null) {
      presenter = createPresenter()
    }
    presenter?.run {
      destroy()
      presenter = null
    }
    super.onStop()
  }

  abstract fun createPresenter(): P
}
