/*
 * Implements PaymentRepository as a thin pipe: each method calls the matching PaymentService
 * endpoint and chains a mapper with flatMap, so a reply the mapper rejects reaches subscribers as
 * an error rather than a value. A new mapper object is built on every call, and no state is kept
 * between calls beyond the injected Context and service.
 */
package app.data

import android.content.Context
import app.payment.mapper.DefaultResponseMapper
import app.payment.mapper.FeeResponseMapper
import app.payment.mapper.PaymentResponseMapper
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
 * Sends each request through the Retrofit service and unwraps the reply: fees through
 * FeeResponseMapper, enrolment through PaymentResponseMapper (its messages need the resources and
 * the card sent), the rest through DefaultResponseMapper. The app link reply is handed on whole.
 */
class PaymentRepositoryImpl(private val context: Context, private val service: PaymentService) : PaymentRepository {

    /**
     * The mapper is typed with the payload, so the flatMap emits the bare PaymentModel out of its
     * envelope.
     */
    override fun getPaymentMethods(request: BasePaymentRequest): Single<PaymentModel> =
        service.getPaymentMethods(request).flatMap(DefaultResponseMapper<PaymentModel>())

    /**
     * The parameter named service shadows the field, hence this.service for the Retrofit
     * interface; the header value is passed on unchanged.
     */
    override fun createPreOrder(service: String?, request: CreatePreOrderRequest): Single<CreatePreOrderResponse> =
        this.service.createPreOrder(service, request).flatMap(DefaultResponseMapper<CreatePreOrderResponse>())

    override fun getPaymentTokens(request: PaymentTokenRequest): Single<List<PaymentToken>> =
        service.getPaymentTokens(request).flatMap(DefaultResponseMapper<List<PaymentToken>>())

    override fun getSupportedBanks(request: SupportedBankRequest): Single<List<Bank>> =
        service.getSupportedBanks(request).flatMap(DefaultResponseMapper<List<Bank>>())

    override fun removePaymentToken(request: RemovePaymentTokenRequest): Single<Any> =
        service.removePaymentToken(request).flatMap(DefaultResponseMapper<Any>())

    /**
     * No flatMap here: the AppLinkResponse is returned exactly as the service emits it.
     */
    override fun getAppLink(request: AppLinkRequest): Single<AppLinkResponse> =
        service.getAppLink(request)

    /**
     * The map casts FeeResponseMapper's output to List<BankFee>; the annotation silences the
     * generic-cast warning that this cast raises.
     */
    @Suppress("UNCHECKED_CAST")
    override fun getPaymentFee(request: PaymentFeeRequest): Single<List<BankFee>> =
        service.getPaymentFee(request).flatMap(FeeResponseMapper()).map { it as List<BankFee> }

    /**
     * The mapper is built per enrolment because it takes this request's cardInfo;
     * context.resources is read each time the method is called.
     */
    override fun enrollPayment(request: EnrollPaymentRequest): Single<PaymentResponse> =
        service.enrollPayment(request).flatMap(PaymentResponseMapper(context.resources, request.cardInfo))

    override fun getOrderInfo(request: GetOrderInfoRequest): Single<GetOrderInfoResponse> =
        service.getOrderInfo(request).flatMap(DefaultResponseMapper<GetOrderInfoResponse>())
}
