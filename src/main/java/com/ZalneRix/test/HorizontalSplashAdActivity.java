/*
 * Shows a full-screen splash ad and then hands off to LoadSoActivity. onCreate sets the layout
 * first, because requestAd looks up the splash container in it. requestAd then builds an
 * MMAdSplash for the splash slot id, fills an MMAdConfig and loads the ad with a listener. There
 * are three ways on: the ad is dismissed, the ad reports an error, or building or loading throws.
 * Each of these starts LoadSoActivity and finishes this activity, so back does not return to the
 * splash. Pause and resume are reported to MobclickAgent.
 */
package com.ZalneRix.test;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.splashad.MMAdSplash;

/**
*@description 开屏广告的Activity
*/
public class HorizontalSplashAdActivity extends Activity {

    private static final String TAG = "logcatTag";
    /**
     * Created in requestAd and kept in a field so the splash object stays referenced while the
     * activity lives.
     */
    private MMAdSplash mAdSplash ;

    //超时时间
    private int timeout = 5000 ;

    /**
     * Image size and view size are both set from height and width, so the ad is requested at 1920
     * by 1080.
     */
    private int height = 1080 ;
    private int width = 1920 ;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        Log.d(TAG, "HorizontalSplashAdActivity.onCreate() 开屏页面显示....");
        requestAd();
    }

    private void requestAd() {
        Log.d(TAG, "HorizontalSplashAdActivity.requestAd() 请求开屏广告..");
        try{
            mAdSplash = new MMAdSplash(this, UnityPlayerActivity.SPLASH_ID);
            // The splash object's own onCreate runs before load is called on it.
            mAdSplash.onCreate();
            MMAdConfig mmAdConfig = new MMAdConfig();
            mmAdConfig.supportDeeplink = true;

            mmAdConfig.imageHeight = height ;
            mmAdConfig.imageWidth = width ;
            mmAdConfig.viewWidth = width ;
            mmAdConfig.viewHeight = height;

            mmAdConfig.splashAdTimeOut = timeout ;
            mmAdConfig.setSplashActivity(this);
            mmAdConfig.setSplashContainer(findViewById(R.id.splash_container));
            mAdSplash.load(mmAdConfig, new MMAdSplash.SplashAdInteractionListener() {
                @Override
                public void onAdShow() {
                    // Only a toast and a log; moving on is left to onAdDismissed or onError.
                    Toast.makeText(HorizontalSplashAdActivity.this, R.string.ad_loaded, Toast.LENGTH_SHORT).show();
                    Log.d(TAG, "开屏广告显示");
                }

                @Override
                public void onAdClicked() {
                    Toast.makeText(HorizontalSplashAdActivity.this, R.string.ad_click, Toast.LENGTH_SHORT).show();
                    Log.d(TAG, "开屏广告被点击");
                }

                @Override
                public void onAdDismissed() {
                    // Dismissal is the normal way out. finish takes this activity off the back
                    // stack, so back from the next page does not show the splash again.
                    Log.d(TAG, "开屏广告关闭，跳转到健康公告页面...");
                    Intent intent = new Intent(HorizontalSplashAdActivity.this, LoadSoActivity.class);
                    HorizontalSplashAdActivity.this.startActivity(intent);
                    HorizontalSplashAdActivity.this.finish();
                }

                @Override
                public void onAdSkip() {
                    // Skipping only logs here and starts no activity.
                    Log.d(TAG, "开屏广告跳过");
                }
                @Override
                public void onError(MMAdError error) {
                    // Only the error's message is logged; the error then takes the same hand-off
                    // as a dismissal.
                    Log.e(TAG,String.format("开屏广告异常, error.Message = {%s}", error.errorMessage));
                    //开屏广告出现异常，直接进入健康公告
                    Intent intent = new Intent(HorizontalSplashAdActivity.this, LoadSoActivity.class);
                    HorizontalSplashAdActivity.this.startActivity(intent);
                    HorizontalSplashAdActivity.this.finish();
                }
            });
        }catch (Exception e){
            // Any exception while creating or loading the ad falls back to the same hand-off, so
            // startup goes on without an ad.
            Log.e(TAG, "请求开屏广告报错:"+e.getMessage());
            startActivity(new Intent(this,LoadSoActivity.class));
            finish();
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
