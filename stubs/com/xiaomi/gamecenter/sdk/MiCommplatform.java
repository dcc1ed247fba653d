// Stand-in for the Xiaomi game-center SDK, which no registry here serves.
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.util.Log;

public class MiCommplatform {

    private static final MiCommplatform INSTANCE = new MiCommplatform();

    public static MiCommplatform getInstance() {
        return INSTANCE;
    }

    /** Records that the user agreed to the privacy terms. */
    public void onUserAgreed(Activity activity) {
        Log.i("MiCommplatform", "onUserAgreed from " + activity.getClass().getSimpleName());
    }
}
