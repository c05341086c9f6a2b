/*
 * Shared request fields that subclasses inherit and that Gson writes as JSON under the annotated
 * keys.
 */
package com.valmetec.data.model.request

import com.valmetec.datvemaybay.AppUtils
import com.valmetec.util.AppController
import com.google.gson.annotations.SerializedName

/**
 * The uid and track defaults are evaluated anew on each construction, from AppUtils and
 * AppController.
 */
abstract class BaseModel(
    @SerializedName("source") var source: String = "ANDROID",
    @SerializedName("ver") var ver: String = "4.6.5",
    @SerializedName("versionCode") var versionCode: Int = 243,
    @SerializedName("uid") var uid: String = AppUtils.userId,
    @SerializedName("track") var track: String = AppController.instance.getTrackCode()
)
