package org.cocos2dx.javascript;

import android.content.Intent;
import android.os.Bundle;

import com.umeng.analytics.MobclickAgent;

import miAd.AdManager;
import miAd.splashad.SplashHorActivity;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The game's activity and the app's launcher: it opens the splash ad over itself.
 */
public class AppActivity extends Cocos2dxActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The splash binds its ad to AdManager.activity, so it is set before the splash starts.
        AdManager.activity = this;
        startActivity(new Intent(this, SplashHorActivity.class));
    }

    //友盟统计事件
    public static void umEvent(String eventId, String label) {
        MobclickAgent.onEvent(AdManager.activity, eventId, label);
    }
}
