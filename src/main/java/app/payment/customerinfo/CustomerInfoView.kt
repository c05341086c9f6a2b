package app.payment.customerinfo

import app.payment.customerinfo.mvi.CustomerInfoState
import app.payment.mvp.BaseView
import app.payment.state.CustomerInfo
import xi.t_2

/**
 * The presenter subscribes to these streams in attachView and calls render with every new state.
 */
interface CustomerInfoView : BaseView {

    fun render(state: CustomerInfoState)

    fun phoneChanges(): t_2<String>

    fun emailChanges(): t_2<String>

    fun nextClicks(): t_2<Boolean>

    fun initialData(): t_2<CustomerInfo>

}
