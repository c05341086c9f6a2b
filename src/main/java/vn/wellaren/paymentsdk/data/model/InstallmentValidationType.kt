package vn.wellaren.paymentsdk.data.model

import com.google.gson.annotations.SerializedName

/** How a bank checks a card's expiry date against an installment plan. */
enum class InstallmentValidationType {
    /** At least the bank's minValidMonths left. */
    @SerializedName("1")
    INTERNATIONAL,

    /** Valid beyond today plus the period. */
    @SerializedName("2")
    TRANSFER,

    /** Valid beyond the first of the month the period ends in. */
    @SerializedName("3")
    VERIFIED_OTP,

    /** Not expired. */
    @SerializedName("4")
    INTERNAL
}
