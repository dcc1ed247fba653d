/*
 * Launches the app the way a launcher tap would. The package manager builds the launch intent from
 * the manifest, and that intent drives the launcher activity through create, start and resume. The
 * activity's view tree is then printed depth-first, one line for each TextView. The latest dialog
 * is printed as well when it is still showing, because a dialog draws in its own window, outside
 * the activity's decor view.
 */
package com.ZalneRix.test;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start, not a test: launches the manifest's launcher activity as Android would and prints
 * what is on screen. Run with -Dtest=LaunchApp (see README).
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // This intent is null when the manifest declares no launcher activity, and the next line
        // then throws a NullPointerException.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // asSubclass throws ClassCastException if the launcher class is not an Activity.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        print(Robolectric.buildActivity(launcher, launch).setup().get().getWindow().getDecorView());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Null when the launch showed no dialog.
        if (dialog != null && dialog.isShowing()) {
            print(dialog.getWindow().getDecorView());
        }
    }

    private static void print(View view) {
        // Buttons extend TextView, so their labels print here too. The TextView check comes first
        // because a TextView is not a ViewGroup and has no children to walk.
        if (view instanceof TextView) {
            System.out.println("[screen] " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
