/*
 * Writes a Timber debug line when an activity is created, resumed or destroyed, naming it by its
 * local class name. The started, paused, stopped and save-state callbacks are empty.
 */
package com.game.draw

import android.app.Activity
import android.app.Application
import android.os.Bundle
import timber.log.Timber

/** Logs each screen's lifecycle. */
class AppLifecycle : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) =
        Timber.d("created %s", activity.localClassName)

    /**
     * These empty bodies satisfy the interface without logging these steps.
     */
    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) = Timber.d("resumed %s", activity.localClassName)

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) = Timber.d("destroyed %s", activity.localClassName)
}
