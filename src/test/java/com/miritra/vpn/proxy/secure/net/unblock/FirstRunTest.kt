/*
 * Walks the app's first-run screens under Robolectric and checks where each tap, delay and ad
 * leads. A fresh install passes ActivityEntry_jzz's consent, then ActivityGuide and
 * ActivitySplash_jzz, before MainActivity. Once the "VPNApp" preferences mark the first run done,
 * the entry screen goes straight to the splash. Ad loads fill only after
 * MobileAds.deliverNextLoad().
 */
package com.miritra.vpn.proxy.secure.net.unblock

import android.content.Intent
import app.ads.AdHolder
import com.google.android.gms.ads.MobileAds
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowLog

class FirstRunTest : AppTest() {

    /**
     * Writes the flags a finished first run leaves; commit() saves them before the next launch
     * reads them.
     */
    private fun returningUser() =
        app.getSharedPreferences("VPNApp", 0).edit().putBoolean("firstTimeInside", false).putBoolean("isGuideShown", true).commit()

    @Test
    fun freshInstallGoesThroughConsentGuideAndSplashToTheMainScreen() {
        val consent = launch(ActivityEntry_jzz::class.java)
        consent.click(R.id.btn_start)
        assertFalse(app.getSharedPreferences("VPNApp", 0).getBoolean("firstTimeInside", true))
        assertTrue(follow(ActivityEntry_jzz::class.java).isFinishing)
        follow(ActivityGuide::class.java).click(R.id.btnGuideNext)
        val splash = follow(ActivitySplash_jzz::class.java)
        // The splash moves on after more than 4000 ms of idle time and by 4800 ms.
        idle(4000)
        assertFalse(splash.isFinishing)
        idle(800)
        assertTrue(splash.isFinishing)
        follow(MainActivity::class.java)

        launch(ActivityEntry_jzz::class.java)
        follow(ActivitySplash_jzz::class.java)
    }

    @Test
    fun privacyLinkOpensThePolicyOnlineAndToastsOffline() {
        val consent = launch(ActivityEntry_jzz::class.java)
        consent.click(R.id.txt_privacy)
        assertEquals(Intent.ACTION_VIEW, nextStarted()!!.action)
        goOffline()
        consent.click(R.id.txt_privacy)
        assertNull(nextStarted())
        assertEquals("No Internet available !", toast())
    }

    @Test
    fun backOnTheSplashKeepsItFromMovingOn() {
        val splash = launch(ActivitySplash_jzz::class.java)
        splash.onBackPressed()
        idle(10000)
        assertFalse(splash.isFinishing)
        assertNull(nextStarted())
    }

    @Test
    fun splashShowsADeliveredInterstitialAndItsDismissalOpensTheMainScreen() {
        returningUser()
        // The entry screen's interstitial load now fills AdHolder. InterstitialAd.show() here
        // reports dismissal right after showing, so by 4800 ms the holder is empty.
        MobileAds.deliverNextLoad()
        launch(ActivityEntry_jzz::class.java)
        assertNotNull(AdHolder.interstitialAd)
        val splash = follow(ActivitySplash_jzz::class.java)
        idle(4800)
        assertNull(AdHolder.interstitialAd)
        assertTrue(splash.isFinishing)
        follow(MainActivity::class.java)
    }

    @Test
    fun startOnlineSubscribesToThePushTopicAndOfflineTriesNone() {
        // subscribeToTopic() here always fails, so this line is the app's answer to that failure;
        // the offline rerun of onCreate then logs nothing under the tag.
        idle()
        assertEquals(listOf("onComplete: Done Not Subscribe "), ShadowLog.getLogsForTag("mnotificatin").map { it.msg })
        ShadowLog.clear()
        goOffline()
        app.onCreate()
        idle()
        assertTrue(ShadowLog.getLogsForTag("mnotificatin").isEmpty())
    }
}
