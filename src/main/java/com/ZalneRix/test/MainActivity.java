/*
 * Entry screen that gates startup on privacy consent. check reads a boolean from the PRIVACY
 * preferences. A stored true goes straight to onUserAgreed, while false or absent shows
 * PrivacyDialog, whose buttons either end the process or call onUserAgreed. onUserAgreed reports
 * consent to MiCommplatform and initializes MiMoNewSdk. Only on success is consent saved and
 * HorizontalSplashAdActivity started, and failure ends the process. The dialog's tips text gets
 * two tappable spans that open the policy page and the protocol page.
 */
package com.ZalneRix.test;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.ZalneRix.test.privacyview.PrivacyDialog;
import com.ZalneRix.test.privacyview.PrivacyPolicyActivity;
import com.ZalneRix.test.privacyview.UserProtocolActivity;
import com.umeng.analytics.MobclickAgent;
import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;
import com.xiaomi.ad.mediation.mimonew.MIMOAdSdkConfig;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;
import com.xiaomi.gamecenter.sdk.MiCommplatform;

/**
 * 项目入口
 * @description view界面入口
 */
public class MainActivity extends Activity {

    /**
     * Opened in check, which also takes mEditor from it, so onUserAgreed must not run before check
     * has run.
     */
    public SharedPreferences mSharedPreferences ;

    private SharedPreferences.Editor mEditor ;
    /**
     * Preference key of the consent flag. The only write stores true, in the SDK success callback.
     */
    private final String PRIVACY_TAG = "IsAgree";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.d("logcatTag", "MainActivity.onCreate() 页面启动...");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_layout);
        check();
    }

    private void check(){
        Log.d("logcatTag", "MainActivity.check()");
        // 获取本地存储
        mSharedPreferences = getSharedPreferences("PRIVACY",MODE_PRIVATE);
        mEditor = mSharedPreferences.edit() ;
        // contains tells a missing key from a stored false, but both cases lead to the dialog.
        if (mSharedPreferences.contains(PRIVACY_TAG)){
            boolean isAgree = mSharedPreferences.getBoolean(PRIVACY_TAG,false);
            if (isAgree){
                Toast.makeText(this, "之前已经同意过隐私协议", Toast.LENGTH_SHORT).show();
                onUserAgreed();
            }else{
                showPrivacy();
            }
        }else{
            showPrivacy();
        }
    }

    private void showPrivacy(){
        Log.d("logcatTag", "MainActivity.showPrivacy() 弹出隐私政策");
        PrivacyDialog dialog = new PrivacyDialog(this);
        // The three views are looked up on the dialog, not the activity, so they come from the
        // dialog's own layout.
        TextView tv_privacy_tips = dialog.findViewById(R.id.tv_privacy_tips) ;
        TextView btn_exit = dialog.findViewById(R.id.btn_exit) ;
        TextView btn_enter = dialog.findViewById(R.id.btn_enter);
        dialog.show();
        //隐私字符串与点击字符串
        String privacy_tips = getResources().getString(R.string.privacy_tips);
        SpannableString privacyString = new
                SpannableString(privacy_tips);
        // Each call links the first place its key string appears in the tips. Both spans are set
        // before setText hands the text to the view.
        linkPage(privacyString, privacy_tips, R.string.privacy_tips_key2, PrivacyPolicyActivity.class);
        linkPage(privacyString, privacy_tips, R.string.privacy_tips_key1, UserProtocolActivity.class);

        // The transparent highlight hides the tap highlight. LinkMovementMethod is what lets the
        // ClickableSpans receive taps at all.
        tv_privacy_tips.setHighlightColor(Color.TRANSPARENT);
        tv_privacy_tips.setMovementMethod(LinkMovementMethod.getInstance());
        tv_privacy_tips.setText(privacyString);
        //获取屏幕宽度
        WindowManager windowManager = this.getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        // The dialog is 80 percent of the display width, cut down to an int; a display 1080 pixels
        // wide gives 864.
        layoutParams.width = (int) (display.getWidth()*0.8);
        dialog.getWindow().setAttributes(layoutParams);

        //绑定事件
        btn_exit.setOnClickListener(view -> {
            dialog.dismiss();
            Toast.makeText(this, "不同意隐私协议,退出游戏", Toast.LENGTH_SHORT).show();
            //退出游戏
            finish();
            // After finish, System.exit ends the whole process, not just this activity.
            System.exit(0);
        });
        btn_enter.setOnClickListener(view -> {
            dialog.dismiss();
            Toast.makeText(this, "同意隐私协议", Toast.LENGTH_SHORT).show();
            // This takes the same path as a stored true in check.
            onUserAgreed();
        });
    }

    /**
     * Makes the key string's words inside the tips open the given page when tapped.
     */
    private void linkPage(SpannableString privacyString, String privacy_tips, int keyId, Class<?> page){
        String privacy_tips_key = getResources().getString(keyId);
        // indexOf gives -1 when the key is absent, and setSpan rejects a negative start, so each
        // key string must appear inside the tips. For example, tips "A B C" with key "B" gives a
        // span from 2 to 3.
        int start = privacy_tips.indexOf(privacy_tips_key);
        privacyString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(MainActivity.this, page) ;
                startActivity(intent);
            }
            @Override
            public void updateDrawState(TextPaint ds) {
                // Because super is not called, both the default underline and the link colour are
                // dropped, so the span looks like the text around it.
                ds.setUnderlineText(false);
            }
        },start,start+privacy_tips_key.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
    }

    public void onUserAgreed(){
        // Consent goes to MiCommplatform before the ad SDK is initialized.
        // UnityPlayerActivity.isDebug drives both debug mode and staging mode of the ad SDK
        // config.
        MiCommplatform.getInstance().onUserAgreed(this);
        //初始化sdk
        MiMoNewSdk.init(getApplicationContext(), UnityPlayerActivity.appId, getString(R.string.app_name), new MIMOAdSdkConfig.Builder()
                .setDebug(UnityPlayerActivity.isDebug).setStaging(UnityPlayerActivity.isDebug).build(), new IMediationConfigInitListener() {
            @Override
            public void onSuccess() {
                Log.d("logcatTag", "MiMoNewSdk.onSuccess() 小米广告sdk初始化成功!");
                // The flag is saved only here, so if initialization fails the dialog shows again
                // on the next launch. apply writes in the background.
                mEditor.putBoolean(PRIVACY_TAG,true);
                mEditor.apply();

                Intent intent = new Intent(MainActivity.this, HorizontalSplashAdActivity.class) ;
                startActivity(intent);
                // finish drops the entry screen, so back from the splash does not reach the
                // consent check again.
                finish();
            }
            @Override
            public void onFailed(int errorCode) {
                Log.e("logcatTag", "MiMoNewSdk.onFailed() 小米广告sdk初始化失败!立刻退出游戏。 errorCode = "+errorCode);
                // On failure the analytics SDK is told the process is ending, then the game exits.
                MobclickAgent.onKillProcess(getApplication());
                finish();
                System.exit(0);
            }
        });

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
