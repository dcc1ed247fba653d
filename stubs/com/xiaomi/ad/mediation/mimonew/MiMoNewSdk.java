// Stand-in for the Xiaomi ad SDK's entry point, which no registry here serves.
package com.xiaomi.ad.mediation.mimonew;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;

public class MiMoNewSdk {

    public static final int ERROR_APP_ID = 1;
    public static final int ERROR_NETWORK = 2;
    private static boolean sInitialized;

    /**
     * Fails when appId is empty or the device has no active network, else succeeds.
     */
    public static void init(Context context, String appId, String appName, MIMOAdSdkConfig config,
                            IMediationConfigInitListener listener) {
        Log.d("MiMoNewSdk", "init " + appName + " debug=" + config.debug + " staging=" + config.staging);
        if (appId == null || appId.isEmpty()) {
            listener.onFailed(ERROR_APP_ID);
        } else if (!isOnline(context)) {
            listener.onFailed(ERROR_NETWORK);
        } else {
            sInitialized = true;
            listener.onSuccess();
        }
    }

    public static boolean isInitialized() {
        return sInitialized;
    }

    public static boolean isOnline(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
