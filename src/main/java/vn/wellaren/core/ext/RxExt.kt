package vn.wellaren.core.ext

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/** Hands the subscription to composite, which disposes it with the rest. */
fun Disposable.addTo(composite: CompositeDisposable): Disposable {
    composite.add(this)
    return this
}

/** Emits true on each click while subscribed; disposing removes the click listener. */
fun View.clicks(): Observable<Boolean> = Observable.create { emitter ->
    setOnClickListener { emitter.onNext(true) }
    emitter.setCancellable { setOnClickListener(null) }
}

/** Emits the trimmed text after each change while subscribed. */
fun TextView.textChanges(): Observable<String> = Observable.create { emitter ->
    val watcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

        override fun afterTextChanged(s: Editable?) {
            emitter.onNext(s?.toString().orEmpty().trim())
        }
    }
    addTextChangedListener(watcher)
    emitter.setCancellable { removeTextChangedListener(watcher) }
}
