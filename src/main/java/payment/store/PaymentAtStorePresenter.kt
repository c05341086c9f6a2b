/*
 * Builds its store from an ActionReducer and the initial State.getState. When a view attaches, it
 * dispatches the view's close and find-store click streams as Pending and Idle actions, and uses
 * the view's render as the state callback.
 */
package payment.store

import app.payment.mvp.BasePresenter
import app.payment.mvp.Store
import app.state.Action
import app.state.ActionReducer
import app.state.State
import io.reactivex.android.schedulers.AndroidSchedulers

class PaymentAtStorePresenter(reducerPayment: ActionReducer) : BasePresenter<PaymentAtStoreView, State, Action>() {
    init {
        // Created in init so the store exists before attachView dispatches anything.
        this.store = Store.create(reducerPayment, State.getState)
    }

    override fun attachView(view: PaymentAtStoreView) {
        super.attachView(view)
        dispatch(
            listOf(
                view.closeClicks()
                        .map<Action> { Action.Pending }
                        .observeOn(AndroidSchedulers.mainThread()),
                view.findStoreClicks()
                        .map<Action> { Action.Idle }
                        .observeOn(AndroidSchedulers.mainThread())
            ),
            { state -> view.render(state) }
        )
    }
}
