/*
 * Drives MainActivity and ActivityServerList through the ad paths. Each MobileAds.deliverNextLoad
 * call lets the next ad load succeed, and a load with nothing queued gets no fill. MainActivity
 * loads its native ad first and its interstitial second, so the number of deliveries queued before
 * launch decides which ads exist.
 */
package com.miritra.vpn.proxy.secure.net.unblock

import android.view.View
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.MobileAds
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Test

class AdsTest : AppTest() {

    @Test
    fun withNoAdTheForwardButtonOpensTheServerListDirectly() {
        // Nothing is queued, so no interstitial exists and the button goes straight to the server
        // list.
        val main = launch(MainActivity::class.java)
        main.click(R.id.btnForward)
        assertEquals(ActivityServerList::class.java.name, nextStarted()!!.component!!.className)
    }

    @Test
    fun forwardShowsTheInterstitialAndItsDismissalLoadsAnotherAndOpensTheServerList() {
        MobileAds.deliverNextLoad() // the native ad
        MobileAds.deliverNextLoad() // the interstitial
        val main = launch(MainActivity::class.java)
        assertNotNull(main.interstitialAd)
        main.click(R.id.btnForward)
        assertNull(main.interstitialAd) // shown, and the next load had no fill
        assertEquals(ActivityServerList::class.java.name, nextStarted()!!.component!!.className)
    }

    @Test
    fun anInterstitialThatFailsToShowStillOpensTheServerListAndLoadsAnother() {
        MobileAds.deliverNextLoad() // the native ad
        MobileAds.deliverNextLoad() // the interstitial
        val main = launch(MainActivity::class.java)
        val failed = main.interstitialAd!!
        // Queued before the failure so that the reload which follows fills and yields a different
        // ad object.
        MobileAds.deliverNextLoad() // the next interstitial
        failed.fullScreenContentCallback!!.onAdFailedToShowFullScreenContent(AdError("The ad failed to show."))
        idle()
        assertEquals(ActivityServerList::class.java.name, nextStarted()!!.component!!.className)
        assertNotSame(failed, main.interstitialAd!!)
    }

    @Test
    fun aNativeAdReplacesThePlaceholderOnTheMainScreenAndTheServerList() {
        for (screen in listOf(MainActivity::class.java, ActivityServerList::class.java)) {
            // One delivery per screen. On MainActivity it goes to the native ad, the first load,
            // so the interstitial gets no fill.
            MobileAds.deliverNextLoad()
            val activity = launch(screen)
            assertEquals(View.GONE, activity.findViewById<View>(R.id.adPlaceText).visibility)
            assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.my_template).visibility)
        }
    }
}
