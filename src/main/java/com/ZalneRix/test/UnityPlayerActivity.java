/*
 * Shows the Unity engine's player view as the whole screen and keeps the ad and analytics settings
 * as public constants for other screens to read. Analytics sessions follow this screen's pause and
 * resume.
 */
package com.ZalneRix.test;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.umeng.analytics.MobclickAgent;
import com.unity3d.player.UnityPlayer;

/**
*@description 游戏页面,显示Unity引擎的画面;也存放其他页面读取的sdk配置
*/
public class UnityPlayerActivity extends Activity {

    /**
     * Placeholders: the real values come from the Xiaomi and analytics consoles (see README).
     */
    public static final String appId = "2882303761500000000";
    public static final boolean isDebug = true;
    public static final String SPLASH_ID = "00000000000000000000000000000000";
    public static final String Umkey = "000000000000000000000000";
    public static final String QuDao = "xiaomi";

    /**
     * Set in onCreate, so it is null until the activity has been created.
     */
    protected UnityPlayer mUnityPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("logcatTag", "UnityPlayerActivity.onCreate() 游戏页面启动...");
        mUnityPlayer = new UnityPlayer(this);
        setContentView(mUnityPlayer);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with the onResume call below so the analytics SDK can count the time this screen
        // spent in front.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
