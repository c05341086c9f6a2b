package vn.wellaren.paymentsdk.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/** The steps asked of the gateway, and the deposit code of the bank's earlier answer if any. */
class ProcessingInfo(
    @Expose
    @SerializedName("Actions")
    val actions: List<EnrollAction>,
    @Expose
    @SerializedName("BankDepositCode")
    val bankDepositCode: String? = null
)
