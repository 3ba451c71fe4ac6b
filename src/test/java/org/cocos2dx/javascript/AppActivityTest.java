/*
 * Checks the launch path and the permission request. AppActivity starts the splash; the splash
 * shows its ad, finishes, asks for permissions and starts AppActivity again. Robolectric only
 * records started activities, so splash() builds the splash from the intent AppActivity recorded.
 * Each test gets a new AppActivity, which also becomes AdManager.activity.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.fl.net.istriker.mi.R;

import miAd.AdManager;
import miAd.splashad.SplashHorActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
    private AppActivity app;

    @Before
    public void launch() {
        app = Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    private ActivityController<SplashHorActivity> splash() {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashHorActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(SplashHorActivity.class, intent);
    }

    @Test
    public void splashShowsItsAdThenBringsTheGameBackAndAsksPermissions() {
        // setup() runs the lifecycle up to resume, while the stub's ad load is only posted, so
        // nothing has been shown yet.
        SplashHorActivity splash = splash().setup().get();
        assertEquals(View.GONE, splash.findViewById(R.id.slogan_view_group).getVisibility());
        shadowOf(Looper.getMainLooper()).idle();
        // After idling, the stub has added its single view and dismissed, which finishes the
        // splash.
        assertEquals(1, ((ViewGroup) splash.findViewById(R.id.splash_container)).getChildCount());
        assertTrue(splash.isFinishing());
        // Both permissions are requested, since none are granted at the start of a test.
        assertEquals(2, shadowOf(app).getLastRequestedPermission().requestedPermissions.length);
        shadowOf(splash).getNextStartedActivity(); // the permission request, started last
        assertEquals(AppActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void splashWaitsForResumeAfterADismissWhilePausedButNotAfterAnError() {
        // The dismiss arrives while paused, so finishing waits until the splash resumes.
        ActivityController<SplashHorActivity> paused = splash().create().start().resume().pause();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(paused.get().isFinishing());
        paused.resume();
        assertTrue(paused.get().isFinishing());

        // Offline, the load error finishes the splash even while it is paused.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        ActivityController<SplashHorActivity> offline = Robolectric.buildActivity(SplashHorActivity.class).create().start().resume().pause();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(offline.get().isFinishing());
    }

    @Test
    public void asksOnlyForPermissionsNotGranted() {
        shadowOf(app.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        AdManager.requestPermission();
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, shadowOf(app).getLastRequestedPermission().requestedPermissions);

        shadowOf(app.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A new AppActivity repoints AdManager.activity, so the null shows that nothing is
        // requested once both are granted.
        AppActivity granted = Robolectric.buildActivity(AppActivity.class).setup().get();
        AdManager.requestPermission();
        assertNull(shadowOf(granted).getLastRequestedPermission());
    }
}
