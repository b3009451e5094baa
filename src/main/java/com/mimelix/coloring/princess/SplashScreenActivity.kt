/*
 * Picks the path from launch to MainActivity. onCreate asks FeedBackViewModel for the ad switches,
 * and each LiveData result saves them to LocalShared and then calls load(). On first login a
 * privacy dialog appears, and its click starts the storage-permission check, whose every outcome
 * ends in jmpAct. Later launches go straight to the same choice jmpAct makes: show a splash ad
 * when the splash switch is on, otherwise call check(). check() opens MainActivity and finishes
 * this screen, and ad errors, timeouts, skips and countdown ends also lead to check().
 */
package com.mimelix.coloring.princess

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.MainThread
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.AppUtils
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdConstant
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAppDownloadListener
import com.bytedance.sdk.openadsdk.TTSplashAd
import com.game.draw.R
import com.game.draw.fragment.PrivacypolicyDialogFragment
import com.game.draw.utils.LocalShared
import com.game.draw.utils.TTAdManagerHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import permissions.dispatcher.PermissionRequest
import timber.log.Timber

class SplashScreenActivity : FragmentActivity(), CoroutineScope by MainScope() {

    private lateinit var mSplashContainer: FrameLayout
    private lateinit var mTTAdNative: TTAdNative

    /**
     * The LAYOUT flags let content draw under the system bars, while HIDE_NAVIGATION and
     * FULLSCREEN hide them; IMMERSIVE_STICKY lets a swipe reveal them briefly before they hide
     * again.
     */
    private fun hideNavigation() {
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_IMMERSIVE or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        // If the system brought an existing task to the front, the activity finishes before any
        // layout, ad or network work, so no second splash flow starts.
        if (intent.flags and Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT != 0) {
            finish()
            return
        }
        setContentView(R.layout.activity_splash_screen)
        //step2:创建TTAdNative对象
        mTTAdNative = TTAdManagerHolder.get().createAdNative(this)

        mSplashContainer = findViewById(R.id.splash_container)


        val model = ViewModelProvider(this).get(
            FeedBackViewModel::class.java
        )
        // load() runs on every emission, even when data is null, so the app still moves on if the
        // query returns nothing; in that case whatever LocalShared already holds decides the path.
        model.qryAdSwitchLiveData.observe(this, {
            it?.data?.let { it1 ->
                Timber.d("it: %s", it.toString())
                // Each switch is stored as true only when its field equals 1; 0 or any other value
                // turns it off.
                LocalShared.setHpSwitch(it1.haoping == 1)
                LocalShared.setBannerAdSwitch(it1.banner == 1)
                LocalShared.setPraiseAdSwitch(it1.jili == 1)
                LocalShared.setSplashAdSwitch(it1.qidongye == 1)
            }
            load()

        })

        // Sends this app's package name and version code to the switch query, whose result reaches
        // the observer above.
        model.qryAdSwitch(AppUtils.getAppPackageName(), AppUtils.getAppVersionCode())
    }

    private fun load(){
        // On first launch the user gets five free uses and the privacy dialog; firstLogin is
        // cleared only inside the dialog's click listener, and that click is what starts the
        // permission check.
        if (LocalShared.firstLogin) {
            LocalShared.setFreeNum(5)
            val privacypolicyDialogFragment = PrivacypolicyDialogFragment()
            // commitAllowingStateLoss lets the dialog be added even if the activity state has
            // already been saved, since this runs from an asynchronous LiveData callback.
            supportFragmentManager
                .beginTransaction()
                .add(
                    privacypolicyDialogFragment,
                    PrivacypolicyDialogFragment::class.simpleName,
                )
                .commitAllowingStateLoss()
            privacypolicyDialogFragment.setOnClickListener(View.OnClickListener {
                LocalShared.firstLogin = false
                requestPermissions()
            })
        } else {
            // Later launches skip both the dialog and the permission request.
            if(LocalShared.getSplashAdSwitch()){
                // 显示广告
                loadSplashAd()

            }else{
                check()
            }

        }
    }

    //跳转到主页面
    fun jmpAct() {


            // Reached after the permission flow whatever its result, so denial still lets the user
            // into the app.
            if(LocalShared.getSplashAdSwitch()){
                // 显示广告
                loadSplashAd()

            }else{
                check()
            }


    }


    /**
     * Finishing after startActivity keeps the splash screen out of the back stack.
     */
    fun check(){
        val intent = Intent()
        intent.setClass(this@SplashScreenActivity, MainActivity::class.java)
        startActivity(intent)
        finish()
    }

    /**
     * Goes through the dispatcher extension instead of calling jmpAct directly, so storage
     * permissions are checked first.
     */
    private fun requestPermissions() {
        jmpActWithPermissionCheck()
    }

    fun onPermissionsDenied() {
        jmpAct()
    }

    /**
     * Shows no explanation and asks for the permissions straight away.
     */
    fun showRationaleForPermissions(request: PermissionRequest) {
        request.proceed()
    }

    fun onPermissionsNeverAskAgain() {
        jmpAct()
    }

    /**
     * Passes the result to the two-argument extension, which maps grant, denial and
     * never-ask-again to the handlers here.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        onRequestPermissionsResult(
            requestCode,
            grantResults
        )
    }

    /**
     * Requests a splash ad at 1080x1920 with deep links allowed, passing AD_TIME_OUT as the load
     * timeout.
     */
    private fun loadSplashAd() {
        //step3:创建开屏广告请求参数AdSlot,具体参数含义参考文档
        val adSlot = AdSlot.Builder()
            .setCodeId("887422661") //广告位id
            .setSupportDeepLink(true)
            .setImageAcceptedSize(1080, 1920)
            .build()
        //step4:请求广告，调用开屏广告异步请求接口，对请求回调的广告作渲染处理
        mTTAdNative.loadSplashAd(adSlot, object : TTAdNative.SplashAdListener {
            @MainThread
            override fun onError(code: Int, message: String?) {
                Timber.d("onError msg: $message code: $code")
                // A failed load still leaves the splash by opening the main screen.
                check()

            }

            @MainThread
            override fun onTimeout() {
                Timber.d("onTimeout")
                check()

            }

            @MainThread
            override fun onSplashAdLoad(ad: TTSplashAd?) {
                Timber.d("onSplashAdLoad")
                if (ad == null) {
                    return
                }
                //获取SplashView
                val view = ad.splashView
                // The ad view is attached only while the activity is not finishing; otherwise the
                // flow moves straight on to MainActivity.
                if (view != null && mSplashContainer != null && !isFinishing) {
                    mSplashContainer!!.removeAllViews()
                    //把SplashView 添加到ViewGroup中
                    mSplashContainer!!.addView(view)
                } else {
                    check()

                }

                //设置SplashView的交互监听器
                ad.setSplashInteractionListener(object : TTSplashAd.AdInteractionListener {
                    override fun onAdClicked(view: View, type: Int) {
                        Timber.d("onAdClicked")
                    }

                    override fun onAdShow(view: View, type: Int) {
                        Timber.d("onAdShow")
                    }

                    // Skip and countdown end both close the splash through check(); clicks and
                    // shows are only logged.
                    override fun onAdSkip() {
                        Timber.d("onAdSkip")
                        check()

                    }

                    override fun onAdTimeOver() {
                        Timber.d("onAdTimeOver")
                        check()

                    }
                })
                // A download listener is attached only for download-type ads, and it only logs.
                if (ad.interactionType == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
                    ad.setDownloadListener(object : TTAppDownloadListener {
                        // hasShow limits the active-download log to the first progress callback.
                        var hasShow = false
                        override fun onIdle() {}
                        override fun onDownloadActive(
                            totalBytes: Long,
                            currBytes: Long,
                            fileName: String?,
                            appName: String?
                        ) {
                            if (!hasShow) {
                                Timber.d("onDownloadActive")
                                hasShow = true
                            }
                        }

                        override fun onDownloadPaused(
                            totalBytes: Long,
                            currBytes: Long,
                            fileName: String?,
                            appName: String?
                        ) {
                            Timber.d("onDownloadPaused")
                        }

                        override fun onDownloadFailed(
                            totalBytes: Long,
                            currBytes: Long,
                            fileName: String?,
                            appName: String?
                        ) {
                            Timber.d("onDownloadFailed")
                        }

                        override fun onDownloadFinished(
                            totalBytes: Long,
                            fileName: String?,
                            appName: String?
                        ) {
                            Timber.d("onDownloadFinished")
                        }

                        override fun onInstalled(fileName: String?, appName: String?) {
                            Timber.d("onInstalled")
                        }
                    })
                }
            }
        }, AD_TIME_OUT)
    }

    override fun onResume() {
        super.onResume()
        // Applied on each resume rather than once, so the full-screen state is set again whenever
        // the activity returns to the foreground.
        hideNavigation()
    }

    companion object {
        /**
         * Load timeout for the splash ad; when it expires, onTimeout sends the user on to
         * MainActivity.
         */
        private const val AD_TIME_OUT = 3000
    }


}
