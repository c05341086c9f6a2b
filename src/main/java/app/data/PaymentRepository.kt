/*
 * Declares the payment gateway calls the screens use, each as an RxJava Single that gives one
 * result or one error. PaymentRepositoryImpl fulfils it by sending each request through
 * PaymentService and passing most replies through a mapper.
 */
package app.data

import io.reactivex.Single
import vn.wellaren.paymentsdk.data.model.AppLinkRequest
import vn.wellaren.paymentsdk.data.model.AppLinkResponse
import vn.wellaren.paymentsdk.data.model.Bank
import vn.wellaren.paymentsdk.data.model.BankFee
import vn.wellaren.paymentsdk.data.model.BasePaymentRequest
import vn.wellaren.paymentsdk.data.model.CreatePreOrderRequest
import vn.wellaren.paymentsdk.data.model.CreatePreOrderResponse
import vn.wellaren.paymentsdk.data.model.EnrollPaymentRequest
import vn.wellaren.paymentsdk.data.model.GetOrderInfoRequest
import vn.wellaren.paymentsdk.data.model.GetOrderInfoResponse
import vn.wellaren.paymentsdk.data.model.PaymentFeeRequest
import vn.wellaren.paymentsdk.data.model.PaymentModel
import vn.wellaren.paymentsdk.data.model.PaymentResponse
import vn.wellaren.paymentsdk.data.model.PaymentToken
import vn.wellaren.paymentsdk.data.model.PaymentTokenRequest
import vn.wellaren.paymentsdk.data.model.RemovePaymentTokenRequest
import vn.wellaren.paymentsdk.data.model.SupportedBankRequest

/**
 * The payment gateway's answers, unwrapped from their envelope: a reply with a non-zero code or no
 * data ends in the error its mapper gives.
 */
interface PaymentRepository {

    fun getPaymentMethods(request: BasePaymentRequest): Single<PaymentModel>

    /**
     * service is handed on to PaymentService, where it becomes a request header.
     */
    fun createPreOrder(service: String?, request: CreatePreOrderRequest): Single<CreatePreOrderResponse>

    fun getPaymentTokens(request: PaymentTokenRequest): Single<List<PaymentToken>>

    fun getSupportedBanks(request: SupportedBankRequest): Single<List<Bank>>

    /**
     * Typed Any, so callers learn only whether the removal succeeded.
     */
    fun removePaymentToken(request: RemovePaymentTokenRequest): Single<Any>

    /**
     * PaymentRepositoryImpl passes this reply on with no mapper, so its own fields reach the
     * caller as received.
     */
    fun getAppLink(request: AppLinkRequest): Single<AppLinkResponse>

    fun getPaymentFee(request: PaymentFeeRequest): Single<List<BankFee>>

    fun enrollPayment(request: EnrollPaymentRequest): Single<PaymentResponse>

    fun getOrderInfo(request: GetOrderInfoRequest): Single<GetOrderInfoResponse>
}
