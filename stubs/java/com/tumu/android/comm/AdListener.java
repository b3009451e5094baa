// Stand-in for the com.tumu.android.comm ad wrapper's ad listener (no registry serves that wrapper).
// It plays no real video: the "reward video" ends after a short pause and then calls back.
package com.tumu.android.comm;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.tumu.android.comm.utils.IAdFinishCallback;

public class AdListener {
    /** How long the stand-in reward video "plays" before its callback runs. */
    public static final long VIDEO_MILLIS = 1000;

    public void showRewardVideo(Activity activity, IAdFinishCallback callback) {
        new Handler(Looper.getMainLooper()).postDelayed(callback::onCallback, VIDEO_MILLIS);
    }
}
