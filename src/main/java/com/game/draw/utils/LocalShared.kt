/*
 * Keeps settings in one private SharedPreferences file behind typed getters and setters.
 * initShared must run before any of them. Each one reads the lateinit prefs, which throws until it
 * is set. Setters use apply, so a new value can be read at once while it is written to disk in the
 * background.
 */
package com.game.draw.utils

import android.content.Context
import android.content.SharedPreferences

/**
 * App-wide settings kept in one preferences file: the first-run flag, the free-use counter and
 * the four ad switches that the splash screen stores from the ad-switch query.
 */
object LocalShared {
    private const val FILE = "local_shared"
    private const val KEY_FIRST_LOGIN = "first_login"
    private const val KEY_FREE_NUM = "free_num"
    private const val KEY_HP_SWITCH = "hp_switch"
    private const val KEY_BANNER_SWITCH = "banner_ad_switch"
    private const val KEY_PRAISE_SWITCH = "praise_ad_switch"
    private const val KEY_SPLASH_SWITCH = "splash_ad_switch"

    private lateinit var prefs: SharedPreferences

    /**
     * Calling this again replaces the handle with one for the same file.
     */
    @JvmStatic
    fun initShared(context: Context) {
        // Using the application context keeps the object from holding on to an activity.
        prefs = context.applicationContext.getSharedPreferences(FILE, Context.MODE_PRIVATE)
    }

    @JvmStatic
    var firstLogin: Boolean
        get() = prefs.getBoolean(KEY_FIRST_LOGIN, true)
        set(value) = prefs.edit().putBoolean(KEY_FIRST_LOGIN, value).apply()

    @JvmStatic
    fun getFreeNum(): Int = prefs.getInt(KEY_FREE_NUM, 0)

    @JvmStatic
    fun setFreeNum(num: Int) = prefs.edit().putInt(KEY_FREE_NUM, num).apply()

    @JvmStatic
    fun getHpSwitch(): Boolean = prefs.getBoolean(KEY_HP_SWITCH, false)

    @JvmStatic
    fun setHpSwitch(on: Boolean) = prefs.edit().putBoolean(KEY_HP_SWITCH, on).apply()

    @JvmStatic
    fun getBannerAdSwitch(): Boolean = prefs.getBoolean(KEY_BANNER_SWITCH, false)

    @JvmStatic
    fun setBannerAdSwitch(on: Boolean) = prefs.edit().putBoolean(KEY_BANNER_SWITCH, on).apply()

    @JvmStatic
    fun getPraiseAdSwitch(): Boolean = prefs.getBoolean(KEY_PRAISE_SWITCH, false)

    @JvmStatic
    fun setPraiseAdSwitch(on: Boolean) = prefs.edit().putBoolean(KEY_PRAISE_SWITCH, on).apply()

    @JvmStatic
    fun getSplashAdSwitch(): Boolean = prefs.getBoolean(KEY_SPLASH_SWITCH, false)

    @JvmStatic
    fun setSplashAdSwitch(on: Boolean) = prefs.edit().putBoolean(KEY_SPLASH_SWITCH, on).apply()
}
