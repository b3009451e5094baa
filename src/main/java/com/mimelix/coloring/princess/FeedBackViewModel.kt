/*
 * A ViewModel that runs the ad-switch query in a main-thread coroutine scope. It sets each result
 * on LiveData, or null when the call throws. onCleared cancels the scope, which stops any query
 * still waiting.
 */
package com.mimelix.coloring.princess

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.software.network.AdSwitchResult
import com.software.network.ApiSource
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import timber.log.Timber

class FeedBackViewModel : ViewModel() {
    private val scope = MainScope()

    /** Emits the answer of each query, or null when the query failed. */
    val qryAdSwitchLiveData = MutableLiveData<AdSwitchResult?>()

    fun qryAdSwitch(pkg: String, versionCode: Int) {
        scope.launch {
            // MainScope runs on the main thread, so setting value directly is allowed here.
            qryAdSwitchLiveData.value = try {
                ApiSource.callAdapterInstance.qryAdSwitch(pkg, versionCode).await()
            } catch (e: Exception) {
                Timber.w(e, "ad switch query failed")
                null
            }
        }
    }

    override fun onCleared() {
        scope.cancel()
    }
}
