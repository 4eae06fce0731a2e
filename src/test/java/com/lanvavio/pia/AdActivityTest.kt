/*
 * Drives AdActivity end to end under Robolectric. Each case sends a JSON string as the "js" extra
 * to AdBroadcastReceiver, takes the Intent that receiver started and builds AdActivity from it. It
 * then checks the texts, icons and buttons shown and whether the activity finished. The "type"
 * field picks the screen, "message" and "title" fill it, and "iaftern" together with the type
 * decides whether an interstitial shows while the screen opens, only when it closes, or not at
 * all. Interstitial shows are counted through AdCode.onInterstitialListener into events. AdCode
 * and MoPub state is reset around every case.
 */
package com.lanvavio.pia

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.mopub.common.MoPub
import com.mopub.mobileads.MoPubInterstitial
import com.mopub.mobileads.MoPubRewardedVideos
import com.mopub.nativeads.MoPubNative
import com.pelmezo.mylibrary.AdCode
import com.pelmezo.mylibrary.OnInterstitialListener
import com.pelmezo.mylibrary.OnNativeListener
import com.pelmezo.mylibrary.OnRewardedVideoListener
import com.pelmezo.mylibrary.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AdActivityTest {
    /**
     * Labels in the order listeners fire: setUp's interstitial listener and the rewarded listener
     * of one case append here, and assertions compare the whole list or its size.
     */
    private val events = mutableListOf<String>()

    @Before
    fun setUp() {
        // Runs the teardown first as well, so each case begins from a destroyed AdCode and a reset
        // MoPub whatever ran before it.
        reset()
        // Both fill flags are on so interstitial and rewarded loads succeed here; the cases that
        // expect an interstitial at once rely on one being loaded by then.
        MoPubInterstitial.fill = true
        MoPubRewardedVideos.fill = true
        // AdCode is initialised against a bare Activity with no init listener, and the
        // interstitial listener is set afterwards, so events only counts shows.
        AdCode.init(Robolectric.buildActivity(Activity::class.java).setup().get(), null)
        AdCode.onInterstitialListener = OnInterstitialListener { events += "interstitial" }
    }

    @After
    fun reset() {
        // Drops AdCode's listeners and queued ads, then MoPub's own state, and nulls
        // nativeAdapterHelper by hand so a helper set in one case is not seen by the next.
        AdCode.destroy()
        MoPub.reset()
        AdCode.nativeAdapterHelper = null
    }

    /**
     * Delivers js as a broadcast, takes the Intent the receiver passed to startActivity from the
     * application shadow, and runs AdActivity through create, start and resume with it. The
     * activity is returned even when it finished during setup, which several cases assert.
     */
    private fun open(js: String): AdActivity {
        val app = RuntimeEnvironment.getApplication()
        AdBroadcastReceiver().onReceive(app, Intent().putExtra("js", js))
        val intent = shadowOf(app).nextStartedActivity
        return Robolectric.buildActivity(AdActivity::class.java, intent).setup().get()
    }

    private fun AdActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * Resource id the top icon's drawable was created from, so icons compare as R.drawable ids.
     */
    private fun AdActivity.icon() =
        shadowOf(findViewById<ImageView>(R.id.iv_mopub_ad_native_top_small_icon).drawable).createdFromResId

    private fun AdActivity.close() = findViewById<View>(R.id.iv_mopub_ad_native_close).performClick()

    @Test
    fun broadcastOpensLikesOrderWithLocalContentAndInterstitialAtOnce() {
        // Type 1 is a likes order: the top number reads ORDER SUCCESS, the title is "Likes +" plus
        // message, and iaftern 1 shows the interstitial as soon as the screen opens.
        val a = open("""{"type":1,"message":"5","iaftern":1}""")
        assertFalse(a.isFinishing)
        assertEquals("ORDER SUCCESS", a.text(R.id.tv_mopub_ad_native_top_number))
        assertEquals("Likes +5", a.text(R.id.tv_mopub_ad_native_top_title))
        assertEquals(R.drawable.popup_heart_buy_ic, a.icon())
        assertEquals("Get More Coins", a.text(R.id.tv_mopub_ad_native_title))
        assertEquals(listOf("interstitial"), events)
        // The install button finishes the screen without a second interstitial, so events stays at
        // one.
        a.findViewById<View>(R.id.btn_mopub_native_ad_install).performClick()
        assertTrue(a.isFinishing)
        assertEquals(1, events.size)
    }

    @Test
    fun coinsAndFollowersOrdersShowInterstitialOnClose() {
        // Types 2 and 4 put the JSON title in the top number and show the interstitial only once
        // close is pressed, with no iaftern given.
        for ((type, msg, icon) in listOf(
            Triple(2, "Coins +3", R.drawable.popup_coins_buy_ic),
            Triple(4, "Followers +3", R.drawable.popup_follow_buy_ic)
        )) {
            events.clear()
            val a = open("""{"type":$type,"message":"3","title":"T"}""")
            assertEquals("T", a.text(R.id.tv_mopub_ad_native_top_number))
            assertEquals(msg, a.text(R.id.tv_mopub_ad_native_top_title))
            assertEquals(icon, a.icon())
            assertTrue(events.isEmpty())
            a.close()
            assertTrue(a.isFinishing)
            assertEquals(listOf("interstitial"), events)
        }
    }

    @Test
    fun failedAndCheckScreensNeverShowInterstitial() {
        // Type 3 shows message as the title, hides the message container and uses the failed icon.
        // Type 5 reads CHECK SUCCESS with a coins title. Neither shows an interstitial on open or
        // close, even with iaftern 1.
        val failed = open("""{"type":3,"message":"Failed","iaftern":1}""")
        assertEquals("Failed", failed.text(R.id.tv_mopub_ad_native_top_title))
        assertEquals(View.GONE, failed.findViewById<View>(R.id.ll_mopub_ad_native_top_message_container).visibility)
        assertEquals(R.drawable.failed_purchase_ic, failed.icon())
        val check = open("""{"type":5,"message":"7","iaftern":1}""")
        assertEquals("CHECK SUCCESS", check.text(R.id.tv_mopub_ad_native_top_number))
        assertEquals("Coins +7", check.text(R.id.tv_mopub_ad_native_top_title))
        failed.close()
        check.close()
        assertTrue(failed.isFinishing && check.isFinishing)
        assertTrue(events.isEmpty())
    }

    @Test
    fun centreButtonNotifiesStoreListenerAndCloses() {
        var stores = 0
        AdCode.onNativeListener = OnNativeListener { stores++ }
        // Type 10 shows the centre button, and one tap calls onNativeListener once and finishes.
        // With the listener null and no message, the tap still finishes.
        val a = open("""{"type":10,"message":"Rate us"}""")
        val button = a.findViewById<View>(R.id.btn_mopub_ad_native_ad_center)
        assertEquals(View.VISIBLE, button.visibility)
        assertEquals("Rate us", a.text(R.id.tv_mopub_ad_native_top_title))
        button.performClick()
        assertEquals(1, stores)
        assertTrue(a.isFinishing)
        AdCode.onNativeListener = null
        val b = open("""{"type":10}""")
        b.findViewById<View>(R.id.btn_mopub_ad_native_ad_center).performClick()
        assertTrue(b.isFinishing)
        assertTrue(events.isEmpty())
    }

    @Test
    fun rewardedTypeLoadsOrShowsAndCloses() {
        // Type 11 with l_or_s 0 stores gud as AdCode.uid, leaves a rewarded video loaded and
        // finishes at once. With l_or_s 1 it shows the video, firing start, completed and closed
        // in that order.
        val load = open("""{"type":11,"l_or_s":0,"gud":"u7"}""")
        assertTrue(load.isFinishing)
        assertEquals("u7", AdCode.uid)
        assertTrue(MoPubRewardedVideos.hasRewardedVideo(AdCode.REWARDED_VIDEOS_AD))
        AdCode.onRewardedVideoListener = object : OnRewardedVideoListener {
            override fun onVideoStart() { events += "start" }
            override fun onVideoClosed() { events += "closed" }
            override fun onVideoCompleted() { events += "completed" }
        }
        val show = open("""{"type":11,"l_or_s":1,"gud":"u8"}""")
        assertTrue(show.isFinishing)
        assertEquals("u8", AdCode.uid)
        assertEquals(listOf("start", "completed", "closed"), events)
    }

    @Test
    fun interstitialOnlyUnknownEmptyAndBadJsonClose() {
        // Types 0 and -2 show one interstitial and no native layout. Type 7 closes without one
        // despite iaftern 1. An empty or unparsable string closes with nothing shown.
        for ((js, shows) in listOf("""{"type":0}""" to 1, """{"type":-2}""" to 1,
                """{"type":7,"iaftern":1}""" to 0, "" to 0, "{bad" to 0)) {
            events.clear()
            val a = open(js)
            assertTrue(js, a.isFinishing)
            if (shows == 1) assertNull(js, a.findViewById(R.id.tv_mopub_ad_native_title))
            assertEquals(js, shows, events.size)
        }
    }

    @Test
    fun queuedNativeAdReplacesLocalContent() {
        // One native ad is queued. The first type 3 screen still shows local content, and the next
        // screen renders "Ad A" into the container in place of the local title view.
        MoPubNative.fill.add("Ad A")
        assertEquals("Get More Coins", open("""{"type":3}""").text(R.id.tv_mopub_ad_native_title))
        val a = open("""{"type":3}""")
        assertNull(a.findViewById(R.id.tv_mopub_ad_native_title))
        val box = a.findViewById<ViewGroup>(R.id.fl_mopub_ad_native_container)
        assertEquals("Ad A", (box.getChildAt(0) as TextView).text.toString())
    }
}
