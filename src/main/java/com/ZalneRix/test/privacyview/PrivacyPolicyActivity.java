package com.ZalneRix.test.privacyview;

/**
*@description 隐私政策页面, the same page as the user agreement's with its own asset
*/
public class PrivacyPolicyActivity extends UserProtocolActivity {

    @Override
    protected String pageUrl() {
        // The tests check this exact URL, so renaming the asset means changing both places.
        return "file:///android_asset/privacy_policy.html";
    }
}
