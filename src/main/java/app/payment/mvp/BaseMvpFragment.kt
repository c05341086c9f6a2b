package app.payment.mvp

abstract class BaseMvpFragment<V : BaseView, P : Presenter<V>> : BaseSdkFragment() {
  private var presenter: P? = null

  abstract fun createPresenter(): P

  /**
   * Lazily created. After U1 clears it, the next call builds a new presenter.
   */
  fun getPresenter(): P? {
    if (presenter == null) {
      presenter = createPresenter()
    }
    return presenter
  }

  override fun W1() {
    super.W1()
    releaseViews()
  }

  override fun U1() {
    getPresenter()?.destroy()
    presenter = null
    super.U1()
  }

  override fun f2() {
    super.f2()
    getPresenter()?.detachView()
  }

  override fun m2() {
    super.m2()
    // This is an unchecked cast, so the subclass itself must implement V.
    getPresenter()?.attachView(this as V)
  }
}
