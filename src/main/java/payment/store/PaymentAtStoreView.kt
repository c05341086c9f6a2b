/*
 * Contract the presenter relies on: two click streams it turns into actions and a render callback
 * for new state.
 */
package payment.store

import app.payment.mvp.BaseView
import app.state.State
import io.reactivex.Observable

interface PaymentAtStoreView : BaseView {
    fun closeClicks(): Observable<Boolean>

    fun findStoreClicks(): Observable<Boolean>
    
    fun render(state: State)
}
