/*
 * Shows the health notice layout for a fixed delay, then opens UnityPlayerActivity and finishes
 * itself. Pause and resume are reported to MobclickAgent.
 */
package com.ZalneRix.test;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.umeng.analytics.MobclickAgent;

/**
*@description 开屏广告结束后,显示健康公告页面
*/
public class LoadSoActivity extends Activity {

    /**
     * The number of milliseconds the notice stays up, since postDelayed reads its delay in
     * milliseconds.
     */
    private int delay = 3000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            Log.d("logcatTag", "LoadSoActivity.onCreate() 健康公告页面启动...");
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_health_notice);
            // Posted to the main looper, so the launch runs on the UI thread after the delay.
            // finish keeps this page off the back stack.
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                startActivity(new Intent(this, UnityPlayerActivity.class));
                finish();
            }, delay);

        }catch (Exception e){
            // If setup throws, the error is only logged and no hand-off is scheduled.
            Log.e("logcatTag", "LoadSoActivity健康公告页面报错! :"+e.getMessage());
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
