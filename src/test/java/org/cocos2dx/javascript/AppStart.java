/*
 * Replays the start and then the script's ad calls in order, printing each step between the log
 * lines; it asserts nothing and is meant to be read. Each call is followed by looper.idle(),
 * because the stub SDK answers by posting to the main looper; without it a call's callbacks would
 * print after the next step's line.
 */
package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.util.Arrays;

import miAd.AdManager;
import miAd.splashad.SplashHorActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The app's start in its host, Robolectric: the launcher AppActivity, the splash ad and the
 * permission request, then the ads the game's script asks AdManager for, with the log on standard
 * output. Run it with: mvn -B -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void run() {
        // Bridge and analytics log lines print as they are written, interleaved with the steps.
        ShadowLog.stream = System.out;
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        AppActivity app = Robolectric.buildActivity(AppActivity.class).setup().get();
        Intent splashIntent = shadowOf(app).getNextStartedActivity();
        System.out.println("AppActivity started " + splashIntent.getComponent().getClassName());
        SplashHorActivity splash = Robolectric.buildActivity(SplashHorActivity.class, splashIntent).setup().get();
        looper.idle();
        System.out.println("splash finished: " + splash.isFinishing() + "; permissions requested: "
                + Arrays.toString(shadowOf(app).getLastRequestedPermission().requestedPermissions));
        // The splash's first started activity is the permission request, so it is skipped to reach
        // AppActivity.
        shadowOf(splash).getNextStartedActivity();
        System.out.println("splash started " + shadowOf(splash).getNextStartedActivity().getComponent().getClassName());

        System.out.println("script: AdManager.showInterstitial(\"level_end\", 1)");
        AdManager.showInterstitial("level_end", 1);
        looper.idle();
        System.out.println("script: AdManager.showInterstitial(\"level_end\", 2)");
        AdManager.showInterstitial("level_end", 2);
        looper.idle();
        System.out.println("script: AdManager.showSmallInterstitial()");
        AdManager.showSmallInterstitial();
        looper.idle();
        // Two calls, so the second shows the ad preloaded after the first one closes.
        for (int i = 0; i < 2; i++) {
            System.out.println("script: AdManager.showVideo(\"revive\")");
            AdManager.showVideo("revive");
            looper.idle();
        }
    }
}
