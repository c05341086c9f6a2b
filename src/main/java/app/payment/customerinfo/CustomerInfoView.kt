/*
 * Links the customer-info fragment and presenter: the presenter subscribes to these input streams
 * once attached and passes each new state to render.
 */
package app.payment.customerinfo

import app.payment.customerinfo.mvi.CustomerInfoState
import app.payment.mvp.BaseView
import app.payment.state.CustomerInfo
import io.reactivex.Observable

interface CustomerInfoView : BaseView {

    fun render(state: CustomerInfoState)

    fun phoneChanges(): Observable<String>

    fun emailChanges(): Observable<String>

    fun nextClicks(): Observable<Boolean>

    fun initialData(): Observable<CustomerInfo>

}
