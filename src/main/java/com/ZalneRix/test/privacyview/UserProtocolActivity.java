/*
 * Shows the bundled user agreement page in a WebView built in code. initView creates the WebView
 * from the application context, puts it into the activity_terms container and loads pageUrl.
 * onDestroy detaches the WebView and destroys it. Pause and resume are reported to MobclickAgent.
 */
package com.ZalneRix.test.privacyview;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.ZalneRix.test.R;
import com.umeng.analytics.MobclickAgent;

/**
*@description 用户协议页面
*/
public class UserProtocolActivity extends Activity {

    private static final String TAG="logcatTag";
    private final String LANGUAGE_CN = "zh-CN";
    /**
     * Created in initView and destroyed in onDestroy.
     */
    private WebView web_view ;
    private FrameLayout web_view_container ;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terms);
        Log.d(TAG, "UserProtocol.onCreate() 用户协议页面激活...");
        initView();
    }

    private void initView(){
        web_view_container = findViewById(R.id.web_view_container);
        web_view = new WebView(getApplicationContext()) ;
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        web_view.setLayoutParams(layoutParams);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        web_view.setWebViewClient(new WebViewClient());
        web_view_container.addView(web_view);


        // The language is logged and compared with zh-CN, but both branches load the same pageUrl.
        String language = AppUtil.getLanguage(this);
        Log.i("logcatTag","当前语言："+language);
        if (LANGUAGE_CN.equals(language)){
            web_view.loadUrl(pageUrl());
        }else {
            web_view.loadUrl(pageUrl());
        }
    }

    /**
     * Being protected, this can be overridden by a subclass to point the screen at another page.
     * The URL names a file in the app's assets folder.
     */
    protected String pageUrl() {
        return "file:///android_asset/user_agreement.html";
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //移除并销毁WebView
        web_view_container.removeAllViews();
        web_view.destroy();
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
