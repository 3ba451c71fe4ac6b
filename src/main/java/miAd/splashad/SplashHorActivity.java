/*
 * Shows a splash ad at launch, then finishes itself, starts AppActivity and calls
 * AdManager.requestPermission. onCreate reads an optional timeout, creates the splash ad and loads
 * it into the splash container. The ad callbacks and the lifecycle methods share canJump, so the
 * move to the game happens only while this screen is in the foreground. A load or show error moves
 * on at once.
 */
package miAd.splashad;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.fl.net.istriker.mi.R;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.splashad.MMAdSplash;

import miAd.AdManager;
import miAd.settings.SdkConfig;

import org.cocos2dx.javascript.AppActivity;

/**
 * 开屏广告
 */
public class SplashHorActivity extends Activity {
    private static String AD_TAG_ID = SdkConfig.splashId;
    private MMAdSplash mAdSplash;
    /**
     * Serves two purposes: it is true while the screen is resumed, and it is also set by a dismiss
     * or skip that arrives while paused, so the next onResume makes the jump.
     */
    private boolean canJump = false;
    /**
     * Passed as splashAdTimeOut; 1000 unless the starting intent carries a "timeout" extra.
     */
    private int timeout = 1000;

    private void goDummyHomePage() {
        finish();
        startActivity(new Intent(SplashHorActivity.this, AppActivity.class));
        AdManager.requestPermission();
    }

    private void requestAd() {
        MMAdConfig mAdConfig = new MMAdConfig();
        mAdConfig.supportDeeplink = true;
        mAdConfig.imageHeight = 1920;
        mAdConfig.imageWidth = 1080;
        mAdConfig.splashAdTimeOut = timeout;
        mAdConfig.setSplashActivity(AdManager.activity);
        // The ad draws into a view from activity_splash, so setContentView must run before
        // requestAd.
        mAdConfig.setSplashContainer(findViewById(R.id.splash_container));
        mAdSplash.load(mAdConfig, new MMAdSplash.SplashAdInteractionListener() {
            @Override
            public void onAdDismissed() {
                // 页面在前台时直接跳转，否则等onResume时再跳转
                if (canJump) {
                    goDummyHomePage();
                } else {
                    canJump = true;
                }
            }

            @Override
            public void onAdSkip() {
                if (canJump) {
                    goDummyHomePage();
                } else {
                    canJump = true;
                }
            }

            @Override
            public void onError(MMAdError error) {
                System.out.println("开屏广告失败" + error);
                // Errors skip the canJump check and jump even if the screen is paused.
                goDummyHomePage();
            }

            @Override
            public void onAdClicked() {
                System.out.println("开屏广告点击");
            }

            @Override
            public void onAdShow() {
                System.out.println("开屏广告显示");
            }
        });
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        timeout = getIntent().getIntExtra("timeout", 1000);
        mAdSplash = new MMAdSplash(AdManager.activity, AD_TAG_ID);
        mAdSplash.onCreate();
        findViewById(R.id.slogan_view_group).setVisibility(View.GONE);
        requestAd();
    }
    //使用 SplashActivity的生命周期来处理 所以要在这里调用 活动生命周期回调
    @Override
    protected void onPause() {
        super.onPause();
        // Cleared so that a dismiss while in the background is deferred until onResume.
        canJump = false;
    }
    @Override
    protected void onResume() {
        super.onResume();
        if (canJump) {
            goDummyHomePage();
        }
        // Set after the check, so a later dismiss or skip while visible jumps directly.
        canJump = true;
    }
}
