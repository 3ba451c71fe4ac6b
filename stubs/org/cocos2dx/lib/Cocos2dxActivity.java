// Stand-in for the Cocos2d-x engine's activity, which cannot be had here: there is no GL view,
// so work meant for the GL thread runs on the UI thread.
package org.cocos2dx.lib;

import android.app.Activity;

public class Cocos2dxActivity extends Activity {
    public void runOnGLThread(Runnable runnable) {
        runOnUiThread(runnable);
    }
}
