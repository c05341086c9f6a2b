/*
 * Presenter base that keeps a weak reference to its view and runs merged action streams through a
 * Store, delivering each resulting state on the main thread. dispatch replaces any earlier
 * subscription; destroy disposes the shared container.
 */
package app.payment.mvp

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import java.lang.ref.WeakReference
import vn.wellaren.core.ext.addTo
import vn.wellaren.core.util.Ln
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import app.di.PaymentApi

abstract class BasePresenter<V : BaseView, VS, A> : Presenter<V> {
  private object CompositeDisposableFactory : () -> CompositeDisposable {
    override fun invoke() = CompositeDisposable()
  }

  /**
   * Weak, so an attached view can still be collected when nothing else holds it.
   */
  private var viewRef: WeakReference<V>? = null
  val disposables by lazy(LazyThreadSafetyMode.NONE, CompositeDisposableFactory)
  lateinit var store: Store<VS, A>

  override fun attachView(view: V) {
    viewRef?.clear()
    viewRef = null
    viewRef = WeakReference(view)
  }

  fun dispatch(actions: List<Observable<out A>>, func: (VS) -> Unit) {
    // clear, not dispose, keeps the container usable for the new subscription.
    disposables.clear()
    Observable
        .merge(actions)
        .compose(object : ObservableTransformer<A, VS> {
          override fun apply(action: Observable<A>): ObservableSource<VS> = action.flatMap(
              ActionMiddleware(store, this@BasePresenter.viewRef?.get() as? StateExecutor<VS>)
          )
        })
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(ActionConsumer(func), ErrorLogger)
        .addTo(disposables)
  }

  override fun destroy() {
    // Once disposed, the container disposes anything added later as soon as it is added.
    disposables.dispose()
  }

  override fun detachView() {
    viewRef?.clear()
    viewRef = null
  }

  private class ActionConsumer<VS>(private val func: (VS) -> Unit) : Consumer<VS> {
    override fun accept(model: VS) = func(model)
  }

  private object ErrorLogger : Consumer<Throwable> {
    override fun accept(e: Throwable) = with(PaymentApi.PaymentApiUtils) { Ln.ww(e) }
  }
}
