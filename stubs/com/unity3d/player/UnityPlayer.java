// Stand-in for the Unity engine's player view, which no registry here serves: a plain
// placeholder instead of the rendered game.
package com.unity3d.player;

import android.content.Context;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout {

    public UnityPlayer(Context context) {
        super(context);
        setBackgroundColor(0xFF263238);
    }
}
