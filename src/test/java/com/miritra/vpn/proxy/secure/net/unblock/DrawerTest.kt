/*
 * Exercises MainActivity's drawer and its items. It covers opening and closing with back, the exit
 * question, the privacy dialog and page, the suggestion, share, more and suggested links, and the
 * rating dialog. Most checks take the latest dialog from ShadowDialog or the last started intent
 * and compare its action.
 */
package com.miritra.vpn.proxy.secure.net.unblock

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import me.zhanghai.android.materialratingbar.MaterialRatingBar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

class DrawerTest : AppTest() {
    /**
     * Re-read on each use, so it always returns the dialog shown last.
     */
    private val dialog get() = ShadowDialog.getLatestDialog() as AlertDialog

    /** Lets the drawer settle, frame by frame, as drawing the screen does. */
    private fun MainActivity.drawerOpen() = findViewById<DrawerLayout>(R.id.drawer_layout).let { drawer ->
        repeat(60) { drawer.computeScroll(); idle(16) }
        // Read only after sixty 16 ms frames, about one second, so the drawer's slide has
        // finished.
        drawer.isDrawerOpen(GravityCompat.START)
    }

    @Test
    fun theMenuOpensTheDrawerAndBackClosesItThenAsksToExit() {
        val main = launch(MainActivity::class.java)
        main.click(R.id.img_menu)
        assertTrue(main.drawerOpen())
        // The first back closes the open drawer; only the second asks to exit.
        main.onBackPressed()
        assertFalse(main.drawerOpen())
        main.onBackPressed()
        assertEquals("Are you sure you want to exit ?", dialog.findViewById<TextView>(android.R.id.message)!!.text)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertTrue(main.isFinishing)
    }

    @Test
    fun thePrivacyImageShowsThePolicyTextAndItsButtonClosesIt() {
        val main = launch(MainActivity::class.java)
        main.click(R.id.img_privacy)
        val shown = dialog
        // The policy text arrives after the dialog is shown, so the test polls up to 200 times,
        // about two seconds, before checking it.
        for (i in 0 until 200) {
            if (main.privacyDataView!!.text.isNotEmpty()) break
            Thread.sleep(10)
            idle()
        }
        assertTrue(main.privacyDataView!!.text.startsWith("Privacy Policy"))
        shown.findViewById<TextView>(R.id.privacyButton)!!.performClick()
        assertFalse(shown.isShowing)
    }

    @Test
    fun thePrivacyItemOpensTheBrowserOnlineAndToastsOffline() {
        val main = launch(MainActivity::class.java)
        main.click(R.id.layoutPrivacy)
        assertEquals(Intent.ACTION_VIEW, nextStarted()!!.action)
        goOffline()
        // Offline, the item shows a toast instead of starting a page.
        main.click(R.id.layoutPrivacy)
        assertEquals("No Internet available !", toast())
    }

    @Test
    fun suggestionShareMoreAndSuggestedAppsEachStartTheirIntent() {
        val main = launch(MainActivity::class.java)
        main.click(R.id.layoutSuggestion)
        val suggestion = dialog
        suggestion.findViewById<TextView>(R.id.btn_mail)!!.performClick()
        assertEquals(Intent.ACTION_SENDTO, nextStarted()!!.action)
        suggestion.findViewById<View>(R.id.exit)!!.performClick()
        assertFalse(suggestion.isShowing)

        main.click(R.id.layoutShare)
        val chooser = nextStarted()!!
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val shared = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        // The chooser wraps the real share intent, whose text carries the store link for the app's
        // own package.
        assertTrue(shared.contains("https://play.google.com/store/apps/details?id=" + main.packageName))

        for (item in listOf(R.id.layoutMore, R.id.layoutSuggested)) {
            main.click(item)
            assertEquals(Intent.ACTION_VIEW, nextStarted()!!.action)
        }
    }

    private fun rate(stars: Float): String {
        val main = launch(MainActivity::class.java)
        main.click(R.id.layoutRate)
        val rating = dialog
        rating.findViewById<MaterialRatingBar>(R.id.rateStars)!!.rating = stars
        val button = rating.findViewById<TextView>(R.id.rateUsAllow)!!
        // Read before the click because the label depends on the stars: five give Rate Us, three
        // give Feedback.
        val label = button.text.toString()
        button.performClick()
        assertFalse(rating.isShowing)
        assertTrue(app.getSharedPreferences("rating", 0).getBoolean("rateUsClicked", false))
        // A null action means no intent was started.
        return label + " " + nextStarted()?.action
    }

    @Test
    fun fiveStarsOpenTheStorePageAndThreeStarsSendFeedback() {
        assertEquals("Rate Us " + Intent.ACTION_VIEW, rate(5f))
        // Clears the rating preferences, including the rateUsClicked flag set by the first round,
        // so the second round starts from the same state.
        app.getSharedPreferences("rating", 0).edit().clear().commit()
        assertEquals("Feedback " + Intent.ACTION_SENDTO, rate(3f))
    }

    @Test
    fun feedbackWithNoMailAppOnlyClosesTheRating() {
        // With activity checks on, Robolectric throws ActivityNotFoundException for an intent that
        // no activity handles. The mail intent therefore starts nothing, and the label is followed
        // by null.
        shadowOf(app).checkActivities(true)
        assertEquals("Feedback null", rate(3f))
    }

    @Test
    fun noThanksClosesTheRatingAndRecordsIt() {
        val main = launch(MainActivity::class.java)
        main.click(R.id.layoutRate)
        val rating = dialog
        rating.findViewById<View>(R.id.noThanks)!!.performClick()
        assertFalse(rating.isShowing)
        // Declining records the same flag that rating does.
        assertTrue(app.getSharedPreferences("rating", 0).getBoolean("rateUsClicked", false))
    }
}
