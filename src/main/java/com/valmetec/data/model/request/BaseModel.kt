package com.valmetec.data.model.request

import com.valmetec.datvemaybay.AppUtils
import com.valmetec.util.AppController
import ue.c_2

/**
 * uid and track are read anew each time a request is constructed.
 */
abstract class BaseModel(
    @c_2("source") var source: String = "ANDROID",
    @c_2("ver") var ver: String = "4.6.5",
    @c_2("versionCode") var versionCode: Int = 243,
    @c_2("uid") var uid: String = AppUtils.Uid,
    @c_2("track") var track: String = AppController.getInstance().getTrackCode()
)
