package com.software.network

import kotlinx.coroutines.Deferred
import retrofit2.http.GET
import retrofit2.http.Query

/** The ad-switch API. */
interface CallAdapterApiService {
    @GET("adswitch")
    fun qryAdSwitch(
        @Query("pkg") pkg: String,
        @Query("versionCode") versionCode: Int
    ): Deferred<AdSwitchResult>
}

/** The ad-switch answer; each switch is on when it is 1. */
data class AdSwitchResult(val code: Int, val data: AdSwitch?)

data class AdSwitch(val haoping: Int, val banner: Int, val jili: Int, val qidongye: Int)
