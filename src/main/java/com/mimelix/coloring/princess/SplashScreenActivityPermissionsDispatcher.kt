/*
 * Runs the storage-permission check for SplashScreenActivity and routes its outcomes.
 * jmpActWithPermissionCheck calls jmpAct when both permissions are already held, takes the
 * rationale path when the system advises it, and otherwise asks directly. The activity must
 * forward its results to onRequestPermissionsResult, which sends a grant to jmpAct and a denial to
 * the denied or never-ask-again handler.
 */
package com.mimelix.coloring.princess

import androidx.core.app.ActivityCompat
import permissions.dispatcher.PermissionUtils

internal val PERMISSION_JMPACT = arrayOf("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE")

internal const val REQUEST_JMPACT = 0

fun SplashScreenActivity.jmpActWithPermissionCheck() {
  if (PermissionUtils.hasSelfPermissions(this, *PERMISSION_JMPACT)) {
    jmpAct()
  } else {
    if (PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSION_JMPACT)) {
      showRationaleForPermissions(SplashScreenActivityJmpActPermissionRequest(this))
    } else {
      ActivityCompat.requestPermissions(this, PERMISSION_JMPACT, REQUEST_JMPACT)
    }
  }
}

fun SplashScreenActivity.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
  when (requestCode) {
    REQUEST_JMPACT -> {
       if (PermissionUtils.verifyPermissions(*grantResults)) {
         jmpAct()
       } else {
       // After a denial, the system no longer advising a rationale is read as "never ask again".
       if (!PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSION_JMPACT)) {
         onPermissionsNeverAskAgain()
       } else {
         onPermissionsDenied()
       }
      }
    }
  }
}
