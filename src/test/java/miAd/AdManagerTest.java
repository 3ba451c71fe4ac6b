/*
 * Drives AdManager against the stub ad SDK and checks what reaches the script bridge and the
 * analytics log. Each test first builds an AppActivity, whose onCreate points AdManager.activity
 * at it, so ads have a live activity to render in. The stub answers loads and shows by posting to
 * the main looper, so log() idles that looper before reading. Within one test the log lists only
 * grow, so later expected lists repeat the earlier messages.
 */
package miAd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.ConnectivityManager;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;

import miAd.interstitialad.InterstitialActivity;
import miAd.interstitialad.SmallInterstitialActivity;
import miAd.rewardvideoad.RewardVideoActivity;

import org.cocos2dx.javascript.AppActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Calls AdManager as the game's script does, then reads what the script hears (evalString) and
 * what analytics gets (umEvent) from the log.
 */
@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
    @Before
    public void launch() {
        Robolectric.buildActivity(AppActivity.class).setup();
    }

    private static List<String> log(String tag) {
        // Runs everything queued on the main looper until it is empty, including a show or preload
        // that a load answer posts; without it the stub's callbacks would not have fired yet.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    private static List<String> script() {
        return log("Cocos2dxJavascriptJavaBridge");
    }

    private static void goOffline() {
        // With no active network info, MMAdStandIn.loadError fails every later load in this test
        // with its no-active-network error.
        shadowOf(AdManager.activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
    }

    @Test
    public void interstitialsCloseWithTheCallbackOfTheirType() {
        // Type 1 closes with closeInterstitialAd() and type 2 with closeInterstitialVideoAd(); the
        // analytics label ends with the position passed in.
        AdManager.showInterstitial("level_end", 1);
        assertEquals(Arrays.asList("closeInterstitialAd()"), script());
        AdManager.showInterstitial("pause", 2);
        assertEquals(Arrays.asList("closeInterstitialAd()", "closeInterstitialVideoAd()"), script());
        assertTrue(log("MobclickAgent").contains("interad_event 插屏视频拉取成功_pause"));
    }

    @Test
    public void smallInterstitialBringsTheBannerBack() {
        AdManager.showSmallInterstitial();
        assertEquals(Arrays.asList("showBannerAgain()"), script());
    }

    @Test
    public void everyOrientationLoadsFromTheAdThatInitCreates() {
        List<String> expected = new ArrayList<>();
        // Four flag pairs, each adding one interstitial close and one banner call, so eight
        // messages in all.
        for (boolean isIos : new boolean[]{true, false}) {
            for (boolean isHor : new boolean[]{true, false}) {
                InterstitialActivity interstitial = new InterstitialActivity();
                interstitial.setActivity(AdManager.activity);
                interstitial.init(1);
                // Called directly because AdManager only ever passes false, false.
                interstitial.requestAd(isIos, isHor);
                SmallInterstitialActivity small = new SmallInterstitialActivity();
                small.setActivity(AdManager.activity);
                small.init();
                small.requestAd(isIos, isHor);
                expected.addAll(Arrays.asList("closeInterstitialAd()", "showBannerAgain()"));
            }
        }
        assertEquals(expected, script());
    }

    @Test
    public void rewardVideoPreloadsTheNextAdAfterClosing() {
        AdManager.showVideo("revive");
        assertEquals(Arrays.asList("onAdShow(true)", "onCloseVideo(true)"), script());
        assertTrue(log("MobclickAgent").contains("video_event 视频播完关闭_revive"));

        // Going offline only now lets the preload that followed the first close, already run by
        // the idle in script(), load while the network is up.
        goOffline();
        AdManager.showVideo("revive");
        // The preloaded ad shows; only the preload after it fails.
        assertEquals(Arrays.asList("onAdShow(true)", "onCloseVideo(true)", "onAdShow(true)", "onCloseVideo(true)", "onVideoError()"), script());
    }

    @Test
    public void aSkippedRewardVideoClosesWithoutTheReward() {
        RewardVideoActivity video = new RewardVideoActivity();
        video.preLoadRewardVideo();
        // The held ad is swapped while the preload's answer is still queued, so showRewardVideo
        // shows this one.
        video.getAd().setValue(new MMRewardVideoAd() {
            private RewardVideoAdInteractionListener listener;

            @Override
            public void setInteractionListener(RewardVideoAdInteractionListener listener) {
                this.listener = listener;
            }

            @Override
            public void showAd(Activity activity) {
                listener.onAdShown(this);
                listener.onAdVideoSkipped(this);
                listener.onAdClosed(this);
            }
        });
        video.showRewardVideo();
        // The close carries false because this ad was skipped and sent no onAdReward.
        assertEquals(Arrays.asList("onAdShow(true)", "onCloseVideo(false)"), script());
    }

    @Test
    public void failedLoadsTellTheScript() {
        goOffline();
        AdManager.showInterstitial("menu", 1);
        AdManager.showInterstitial("menu", 2);
        // Offline, the small interstitial reports loadInterstitialAdFail(), the same callback as
        // the image interstitial.
        AdManager.showSmallInterstitial();
        AdManager.showVideo("revive");
        assertEquals(Arrays.asList("loadInterstitialAdFail()", "loadInterstitialVideoAdFail()", "loadInterstitialAdFail()", "onVideoError()"), script());
        assertTrue(log("MobclickAgent").contains("interad_event 插屏图拉取失败_menu_1_no active network"));
    }

    @Test
    public void renderFailuresTellTheScript() {
        // Loads still succeed online, but MMAdStandIn.renderError fails each show in a finishing
        // activity.
        AdManager.activity.finish();
        AdManager.showInterstitial("menu", 2);
        AdManager.showSmallInterstitial();
        AdManager.showVideo("revive");
        assertEquals(Arrays.asList("loadInterstitialVideoAdFail()", "loadSmallInterstitialAdFail()", "onVideoError()"), script());
    }
}
