/*
 * Declares the Retrofit endpoints, whose paths carry no leading slash and so resolve against the
 * base URL the Retrofit instance is built with. All but getAppLink return their payload inside a
 * WellarenResponse, which PaymentRepositoryImpl unwraps with a mapper; getAppLink returns
 * AppLinkResponse itself. Each returns an RxJava Single, so a call yields one reply or one error.
 */
package app.data

import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import vn.wellaren.model.WellarenResponse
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
 * The payment gateway's calls. Each is a POST of one JSON request; AuthorizeInterceptor wraps the
 * body with its checksum and WellarenCallAdapterFactory maps the envelope's error codes.
 */
interface PaymentService {

    /**
     * The body is a BasePaymentRequest; the other endpoints each take their own request type.
     */
    @POST("api/payment/methods")
    fun getPaymentMethods(@Body request: BasePaymentRequest): Single<WellarenResponse<PaymentModel>>

    /** A null service sends no Service header. */
    @POST("api/payment/pre-order")
    fun createPreOrder(
        @Header("Service") service: String?,
        @Body request: CreatePreOrderRequest
    ): Single<WellarenResponse<CreatePreOrderResponse>>

    /**
     * The envelope holds the list of saved card tokens.
     */
    @POST("api/payment/tokens")
    fun getPaymentTokens(@Body request: PaymentTokenRequest): Single<WellarenResponse<List<PaymentToken>>>

    @POST("api/payment/banks")
    fun getSupportedBanks(@Body request: SupportedBankRequest): Single<WellarenResponse<List<Bank>>>

    /**
     * The envelope's data has no declared type; only success or failure matters to the caller.
     */
    @POST("api/payment/tokens/remove")
    fun removePaymentToken(@Body request: RemovePaymentTokenRequest): Single<WellarenResponse<Any>>

    /** The reply carries its links beside the envelope's code. */
    @POST("api/payment/app-link")
    fun getAppLink(@Body request: AppLinkRequest): Single<AppLinkResponse>

    @POST("api/payment/fee")
    fun getPaymentFee(@Body request: PaymentFeeRequest): Single<WellarenResponse<List<BankFee>>>

    /**
     * The enrolment reply is checked by PaymentResponseMapper in the repository, not here.
     */
    @POST("api/payment/enroll")
    fun enrollPayment(@Body request: EnrollPaymentRequest): Single<WellarenResponse<PaymentResponse>>

    @POST("api/payment/order-info")
    fun getOrderInfo(@Body request: GetOrderInfoRequest): Single<WellarenResponse<GetOrderInfoResponse>>
}
