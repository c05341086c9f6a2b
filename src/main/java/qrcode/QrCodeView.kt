package qrcode

import app.payment.mvp.BaseView
import app.payment.state.InputPaymentInfo
import io.reactivex.Observable
import qrcode.state.QrCodeState
import vn.wellaren.paymentsdk.data.model.SupportedQR

interface QrCodeView : BaseView {

    /** The index of the page on display, whose order is to be watched; -1 stops watching. */
    val orderInfoEvents: Observable<Int>

    /** Each page, by index, whose apps' logos are to be loaded. */
    val loadImageEvents: Observable<Pair<Int, SupportedQR>>

    val shareClicks: Observable<Boolean>

    val guideClicks: Observable<Boolean>

    val paymentInfoStream: Observable<InputPaymentInfo>

    fun render(state: QrCodeState)
}
