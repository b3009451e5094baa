/*
 * Sets up process-wide state when the app starts, then builds the shared network service. onCreate
 * first records the application context in the companion, then initialises the utility and
 * LocalShared helpers, plants a LogTree for Timber and registers AppLifecycle for activity
 * callbacks. initNetwork runs last: it sets the base URL and adds ChangeBaseUrlInterceptor to
 * ApiSource.builder. Only then does it build the client and a Retrofit CallAdapterApiService with
 * coroutine and Gson support, and store that service on ApiSource.
 */
package com.mimelix.coloring.princess

import android.content.Context
import com.blankj.utilcode.util.Utils
import com.game.draw.AppLifecycle
import com.game.draw.LogTree
import com.game.draw.utils.LocalShared
import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import com.software.network.ApiSource
import com.software.network.CallAdapterApiService
import com.tumu.android.comm.App
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import timber.log.Timber

class MyApplication : App() {

    companion object {
        private val mContext: Context? = null

        @JvmStatic
        var appContext: Context? = null
            private set

        @JvmStatic
        fun setContext(context: Context?) {
            // Does not store the context; getContext() always returns null.
        }

        @JvmStatic
        fun getContext(): Context? {
            return mContext
        }
    }

    override fun onCreate() {
        super.onCreate()
        // appContext has a private setter, so this is the only place it is set; it stays null
        // until onCreate runs.
        MyApplication.appContext = applicationContext
        Utils.init(this)
        LocalShared.initShared(this)
        Timber.plant(LogTree())
        registerActivityLifecycleCallbacks(AppLifecycle())

        initNetwork()
    }

    private fun initNetwork() {
        ApiSource.baseUrl = "https://api.coloring.example/"
        val builder = ApiSource.builder
        // The interceptor is added before builder.build() is called below, so the client handed to
        // Retrofit includes it.
        builder.addInterceptor(ChangeBaseUrlInterceptor())
        ApiSource.callAdapterInstance =
            Retrofit.Builder()
                .client(builder.build())
                .baseUrl(ApiSource.baseUrl)
                .addCallAdapterFactory(CoroutineCallAdapterFactory())
                .addConverterFactory(GsonConverterFactory.create())
                .build().create(CallAdapterApiService::class.java)
    }
}
