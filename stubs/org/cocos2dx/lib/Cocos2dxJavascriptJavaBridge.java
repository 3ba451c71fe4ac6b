// Stand-in for the Cocos2d-x engine's script bridge, which cannot be had here: there is no
// script engine, so the script the game would evaluate is written to the log.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
    public static void evalString(String script) {
        Log.i("Cocos2dxJavascriptJavaBridge", script);
    }
}
