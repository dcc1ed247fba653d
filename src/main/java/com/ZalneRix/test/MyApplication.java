/*
 * Pre-initializes UMConfigure at process start with the key and channel constants from
 * UnityPlayerActivity. Exceptions are logged and swallowed, so app start goes on.
 */
package com.ZalneRix.test;

import android.app.Application;
import android.util.Log;

import com.umeng.commonsdk.UMConfigure;

/**
*@description app启动,预初始化
*/
public class MyApplication extends Application{

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d("logcatTag", "MyApplication.onCreate() app启动!");
        try{
            // 预初始化
            UMConfigure.preInit(this,UnityPlayerActivity.Umkey,UnityPlayerActivity.QuDao);
        }catch (Exception e){
           Log.e("logcatTag", "MyApplication.onCreate() 方法报错,error: "+e.getMessage());
        }
        Log.d("logcatTag", "MyApplication.onCreate() 方法结束...");
    }
}
