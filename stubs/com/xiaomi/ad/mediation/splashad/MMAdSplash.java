// Stand-in for the Xiaomi ad SDK's splash ad, which no registry here serves: it shows a plain
// placeholder ad instead of a served one.
package com.xiaomi.ad.mediation.splashad;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;

public class MMAdSplash {

    /** How long the placeholder ad stays before it dismisses itself. */
    public static final int SHOW_MILLIS = 3000;
    private final Activity mActivity;
    private Handler mHandler;

    /**
     * In this stub the tag id is ignored, so every tag shows the same placeholder; the real SDK
     * uses the tag id to choose the ad slot it requests.
     */
    public MMAdSplash(Activity activity, String tagId) {
        mActivity = activity;
    }

    public void onCreate() {
        mHandler = new Handler(Looper.getMainLooper());
    }

    public void load(MMAdConfig config, SplashAdInteractionListener listener) {
        if (!MiMoNewSdk.isInitialized()) {
            listener.onError(new MMAdError("ad sdk not initialized"));
        } else if (!MiMoNewSdk.isOnline(mActivity)) {
            listener.onError(new MMAdError("no network"));
        } else if (config.splashContainer == null) {
            listener.onError(new MMAdError("no splash container"));
        } else {
            Runnable dismiss = listener::onAdDismissed;
            TextView ad = new TextView(mActivity);
            ad.setText("广告");
            ad.setTextColor(Color.WHITE);
            ad.setTextSize(48);
            ad.setGravity(Gravity.CENTER);
            ad.setBackgroundColor(0xFF1565C0);
            ad.setOnClickListener(v -> listener.onAdClicked());
            Button skip = new Button(mActivity);
            skip.setText("跳过");
            skip.setOnClickListener(v -> {
                mHandler.removeCallbacks(dismiss);
                listener.onAdSkip();
                listener.onAdDismissed();
            });
            config.splashContainer.addView(ad, new FrameLayout.LayoutParams(-1, -1));
            config.splashContainer.addView(skip, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
            listener.onAdShow();
            mHandler.postDelayed(dismiss, SHOW_MILLIS);
        }
    }

    public interface SplashAdInteractionListener {
        void onAdShow();

        void onAdClicked();

        void onAdDismissed();

        void onAdSkip();

        void onError(MMAdError error);
    }
}
