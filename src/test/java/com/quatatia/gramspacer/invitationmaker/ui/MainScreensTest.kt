/*
 * Robolectric tests that launch MainActivity, drive the main screen by clicking, and check four
 * things: the template list, switching tabs from the bottom bar, the intents started for the
 * editor, shop, feedback mail and privacy policy, and the privacy policy page itself. The helpers
 * start the activity and run the main looper. row scrolls the list before it reads a bound row.
 * started clicks a view and takes the next queued intent, so intent checks read intents in click
 * order. resetAds runs after every test so static ad state does not carry into the next test.
 */
package com.quatatia.gramspacer.invitationmaker.ui

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.mopub.common.MoPub
import com.pelmezo.mylibrary.AdCode
import com.pelmezo.mylibrary.KernelId
import com.quatatia.gramspacer.invitationmaker.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class MainScreensTest {
    @After
    fun resetAds() {
        // MoPub.reset below clears the static init flag, both fill flags, the rewarded-video
        // listener and the native fill queue.
        AdCode.destroy()
        MoPub.reset()
    }

    /**
     * Runs the main looper 100 ms at a time and sleeps 20 ms between steps so background work can
     * post back. until is checked only from the fifth step, so even a condition that is already
     * true costs 500 ms of looper time. The step limit caps the wait at 10 s of looper time, after
     * which the method returns without failing.
     */
    private fun idle(until: () -> Boolean = { true }) {
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS)
            if (i >= 4 && until()) return
            Thread.sleep(20)
        }
    }

    /**
     * setup drives the activity through create, start and resume, and idle() then runs the work
     * those steps posted.
     */
    private fun start() = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { idle() }

    private fun row(activity: MainActivity, position: Int): ViewGroup {
        val rv = activity.findViewById<RecyclerView>(R.id.main_rv)
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so scroll
        // and idle come first; the !! fails the test if the row is still not bound.
        rv.scrollToPosition(position)
        idle()
        return rv.findViewHolderForAdapterPosition(position)!!.itemView as ViewGroup
    }

    private fun started(activity: MainActivity, view: Int): Intent {
        activity.findViewById<View>(view).performClick()
        idle()
        // Taking the intent removes it from the shadow's queue; it is null if nothing was started.
        return shadowOf(activity).nextStartedActivity
    }

    /**
     * Which fragment the nav host shows tells which tab is active.
     */
    private fun tab(activity: MainActivity) = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)

    @Test
    fun launcherShowsTemplatesBottomBarAndActiveTabLabel() {
        val activity = start()
        // 13 rows, so positions 0 and 12 are the first and last. The expected titles include
        // literal quote characters.
        assertEquals(13, activity.findViewById<RecyclerView>(R.id.main_rv).adapter!!.itemCount)
        for ((position, title) in listOf(0 to "\"Happy BirthDay\"", 12 to "\"xmas\"")) {
            val row = row(activity, position)
            assertEquals(title, (row.getChildAt(1) as TextView).text.toString())
            val thumb = row.getChildAt(0) as ImageView
            // The thumbnail may load later than the row binds, so the test waits for a drawable
            // before asserting it.
            idle { thumb.drawable != null }
            assertNotNull(thumb.drawable)
        }
        val bottom = activity.findViewById<ViewGroup>(R.id.main_bottom)
        // A lambda, so visibility is read again after each click. On the home tab bottom-bar
        // children 1 and 4 are VISIBLE and GONE, and the settings tab swaps them.
        val labels = { listOf(1, 4).map { bottom.getChildAt(it).visibility } }
        listOf(R.id.main_home_button, R.id.main_add, R.id.main_setting)
            .forEach { assertEquals(View.VISIBLE, activity.findViewById<View>(it).visibility) }
        assertTrue(tab(activity) is HomeFragment)
        assertEquals(listOf(View.VISIBLE, View.GONE), labels())
        activity.findViewById<View>(R.id.main_setting).performClick()
        idle()
        assertTrue(tab(activity) is SettingFragment)
        assertEquals(listOf(View.GONE, View.VISIBLE), labels())
        activity.findViewById<View>(R.id.main_home_button).performClick()
        idle()
        assertTrue(tab(activity) is HomeFragment)
        assertEquals(listOf(View.VISIBLE, View.GONE), labels())
    }

    @Test
    fun templateAndAddOpenTheEditor() {
        val activity = start()
        // There is no idle between the click and the read, so the click must queue the start at
        // once.
        row(activity, 5).performClick()
        val template = shadowOf(activity).nextStartedActivity
        assertEquals(EditActivity::class.java.name, template.component!!.className)
        // 99 is a default that neither expected value uses, so a missing extra fails: rows send
        // their index (5) and the add button sends -1.
        assertEquals(5, template.getIntExtra("EDIT_POSITION", 99))
        val add = started(activity, R.id.main_add)
        assertEquals(EditActivity::class.java.name, add.component!!.className)
        assertEquals(-1, add.getIntExtra("EDIT_POSITION", 99))
    }

    @Test
    fun shopButtonOpensTheShop() {
        val shop = started(start(), R.id.main_shop)
        assertEquals(ShopActivity::class.java.name, shop.component!!.className)
    }

    @Test
    fun settingOpensFeedbackMailAndPolicy() {
        val activity = start()
        // Switches to the settings tab first so the settings views can be found.
        activity.findViewById<View>(R.id.main_setting).performClick()
        idle()
        val mail = started(activity, R.id.setting_feedback)
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals(Uri.parse("mailto:" + KernelId.FEED_BACKE_MAIL), mail.data)
        val policy = started(activity, R.id.setting_privacy_policy)
        assertEquals(PrivacyPolicyActivity::class.java.name, policy.component!!.className)
    }

    @Test
    fun policyShowsPageAndBackCloses() {
        // Built on its own, not reached from MainActivity.
        val activity = Robolectric.buildActivity(PrivacyPolicyActivity::class.java).setup().get()
        val web = activity.findViewById<WebView>(R.id.privacy_policy_webView)
        // The page comes from the app's bundled assets.
        assertEquals("file:///android_asset/privacy_policy.html", shadowOf(web).lastLoadedUrl)
        activity.findViewById<View>(R.id.privacy_policy_back).performClick()
        assertTrue(activity.isFinishing)
    }
}
