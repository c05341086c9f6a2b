package app.payment.mvp

import aj.b_2
import dj.d_2
import java.lang.ref.WeakReference
import vn.wellaren.core.ext.addTo
import vn.wellaren.core.util.Ln
import xi.t_2
import xi.w_2
import xi.x_2
import zi.a_2
import app.di.PaymentApi

abstract class BasePresenter<V : BaseView, VS, A> : Presenter<V> {
  private object CompositeDisposableFactory : () -> b_2 {
    override fun invoke() = b_2()
  }

  /**
   * Held weakly so a presenter that outlives its view does not keep that view in memory.
   */
  private var viewRef: WeakReference<V>? = null
  val disposables by lazy(LazyThreadSafetyMode.NONE, CompositeDisposableFactory)
  lateinit var store: Store<VS, A>

  override fun attachView(view: V) {
    viewRef?.clear()
    viewRef = null
    viewRef = WeakReference(view)
  }

  fun dispatch(actions: List<t_2<A>>, func: (VS) -> Unit) {
    disposables.e()
    t_2
        .X(actions)
        .k(object : x_2<A, VS> {
          override fun apply(action: t_2<A>): w_2<VS> = action.F(
              ActionMiddleware(store, this@BasePresenter.viewRef?.get() as? StateExecutor<VS>)
          )
        })
        .Y(a_2.a())
        .l0(ActionConsumer(func), ErrorLogger)
        .addTo(disposables)
  }

  override fun destroy() {
    // Only the disposables are touched here. The view reference stays until detachView.
    disposables.f()
  }

  override fun detachView() {
    viewRef?.clear()
    viewRef = null
  }

  private class ActionConsumer<VS>(private val func: (VS) -> Unit) : d_2<VS> {
    override fun accept(model: VS) = func(model)
  }

  private object ErrorLogger : d_2<Throwable> {
    override fun accept(e: Throwable) = PaymentApi.ExpandCollapseHelper.e(
        Ln, e
    )
  }
}
