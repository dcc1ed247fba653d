package com.ZalneRix.test.privacyview;

import android.app.Dialog;
import android.content.Context;

import com.ZalneRix.test.R;

/**
*@description 隐私协议弹窗; the content view is set here so its views can be looked up before show()
*/
public class PrivacyDialog extends Dialog {

    public PrivacyDialog(Context context) {
        // No theme id is passed, so the context's default dialog theme applies.
        super(context);
        setContentView(R.layout.dialog_privacy);
    }
}
