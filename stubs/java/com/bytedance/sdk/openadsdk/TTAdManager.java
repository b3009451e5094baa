// Stand-in for the Pangle ad SDK's manager (no registry serves that SDK). It serves no real ads:
// createAdNative gives a loader whose splash ad is a plain local view with a Skip button.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * loadSplashAd ignores its timeout argument and never calls onTimeout, unlike the Pangle SDK,
 * which reports onTimeout when loading runs past that limit. A slot without a code id fails at
 * once with onError(-1), and any other slot gets its panel on the next main-looper turn.
 */
public class TTAdManager {
    /** How long the stand-in splash ad stays up before it reports onAdTimeOver. */
    public static final long SPLASH_SHOW_MILLIS = 3000;

    public TTAdNative createAdNative(final Context context) {
        return new TTAdNative() {
            @Override
            public void loadSplashAd(AdSlot adSlot, final SplashAdListener listener, int timeout) {
                if (adSlot == null || adSlot.getCodeId() == null) {
                    listener.onError(-1, "no ad slot");
                    return;
                }
                new Handler(Looper.getMainLooper()).post(() -> listener.onSplashAdLoad(new LocalSplashAd(context)));
            }
        };
    }

    /** A splash "ad" that is a plain coloured panel with a Skip button. */
    static class LocalSplashAd implements TTSplashAd {
        private final FrameLayout view;
        private final Handler handler = new Handler(Looper.getMainLooper());
        private AdInteractionListener listener;
        private boolean done;

        LocalSplashAd(Context context) {
            view = new FrameLayout(context);
            view.setBackgroundColor(Color.rgb(40, 90, 200));
            TextView label = new TextView(context);
            label.setText("Ad");
            label.setTextColor(Color.WHITE);
            label.setTextSize(32);
            view.addView(label, new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
            TextView skip = new TextView(context);
            skip.setText("Skip");
            skip.setTextColor(Color.WHITE);
            skip.setBackgroundColor(Color.rgb(20, 20, 20));
            skip.setPadding(24, 12, 24, 12);
            skip.setOnClickListener(v -> finish(true));
            view.addView(skip, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
            view.setOnClickListener(v -> {
                if (listener != null) listener.onAdClicked(v, getInteractionType());
            });
        }

        private void finish(boolean skipped) {
            if (done || listener == null) return;
            done = true;
            if (skipped) listener.onAdSkip();
            else listener.onAdTimeOver();
        }

        @Override
        public View getSplashView() {
            return view;
        }

        @Override
        public int getInteractionType() {
            return TTAdConstant.INTERACTION_TYPE_LANDING_PAGE;
        }

        @Override
        public void setSplashInteractionListener(AdInteractionListener l) {
            listener = l;
            l.onAdShow(view, getInteractionType());
            handler.postDelayed(() -> finish(false), SPLASH_SHOW_MILLIS);
        }

        @Override
        public void setDownloadListener(TTAppDownloadListener l) {
        }
    }
}
