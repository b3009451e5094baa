/*
 * Carries the rationale request: proceed asks for the storage permissions under REQUEST_JMPACT,
 * and cancel reports denial. The activity is held weakly, so once it is gone both calls do
 * nothing.
 */
package com.mimelix.coloring.princess

import androidx.core.app.ActivityCompat
import java.lang.ref.WeakReference
import permissions.dispatcher.PermissionRequest

internal class SplashScreenActivityJmpActPermissionRequest (target: SplashScreenActivity) : PermissionRequest {
  private val weakTarget: WeakReference<SplashScreenActivity> = WeakReference(target)

  override fun proceed() {
    val target = weakTarget.get() ?: return
    ActivityCompat.requestPermissions(
        target,
        PERMISSION_JMPACT,
        REQUEST_JMPACT)
  }

  override fun cancel() {
    val target = weakTarget.get() ?: return
    target.onPermissionsDenied()
  }

}
