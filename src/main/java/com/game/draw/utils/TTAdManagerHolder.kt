package com.game.draw.utils

import com.bytedance.sdk.openadsdk.TTAdManager

/** Holds the one ad manager of the process. */
object TTAdManagerHolder {
    private val manager by lazy { TTAdManager() }

    @JvmStatic
    fun get(): TTAdManager = manager
}
