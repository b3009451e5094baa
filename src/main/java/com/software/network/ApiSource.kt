package com.software.network

import okhttp3.OkHttpClient

/** The app's network setup: the API's base URL, its OkHttp builder and the Retrofit service. */
object ApiSource {
    @JvmStatic
    var baseUrl: String = ""

    @JvmStatic
    val builder: OkHttpClient.Builder = OkHttpClient.Builder()

    @JvmStatic
    lateinit var callAdapterInstance: CallAdapterApiService
}
