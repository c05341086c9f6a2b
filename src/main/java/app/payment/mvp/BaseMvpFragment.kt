/*
 * Fragment base whose lazily built presenter follows the lifecycle: attached in onStart, detached
 * in onStop, destroyed and cleared in onDestroy.
 */
package app.payment.mvp

abstract class BaseMvpFragment<V : BaseView, P : Presenter<V>> : BaseSdkFragment() {
  private var presenter: P? = null

  abstract fun createPresenter(): P

  /**
   * Lazily created. After onDestroy clears it, the next call builds a new presenter.
   */
  fun getPresenter(): P? {
    if (presenter == null) {
      presenter = createPresenter()
    }
    return presenter
  }

  override fun onDestroyView() {
    super.onDestroyView()
    releaseViews()
  }

  override fun onDestroy() {
    getPresenter()?.destroy()
    presenter = null
    super.onDestroy()
  }

  override fun onStop() {
    super.onStop()
    getPresenter()?.detachView()
  }

  override fun onStart() {
    super.onStart()
    // The unchecked cast requires the subclass to implement V.
    getPresenter()?.attachView(this as V)
  }
}
