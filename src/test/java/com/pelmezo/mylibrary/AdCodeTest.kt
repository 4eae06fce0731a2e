/*
 * Checks AdCode's life cycle and ad paths under Robolectric: init and banners, interstitial
 * reloads, rewarded videos with the stored uid, native ad rendering order, and destroy. Each case
 * starts from destroy plus MoPub.reset and a fresh Activity. Outcomes are read from return values,
 * the children of a container, and an events list that listeners append to in firing order.
 */
package com.pelmezo.mylibrary

import android.app.Activity
import android.widget.FrameLayout
import android.widget.TextView
import com.mopub.common.MoPub
import com.mopub.mobileads.MoPubInterstitial
import com.mopub.mobileads.MoPubRewardedVideos
import com.mopub.mobileads.MoPubView
import com.mopub.nativeads.MoPubNative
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

@RunWith(RobolectricTestRunner::class)
class AdCodeTest {
    private val events = mutableListOf<String>()
    private lateinit var activity: Activity

    @Before
    fun setUp() {
        reset()
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    }

    @After
    fun reset() {
        AdCode.destroy()
        MoPub.reset()
        AdCode.nativeAdapterHelper = null
    }

    /**
     * Init with a listener that appends "init", so a case can count how often init really ran.
     */
    private fun init() = AdCode.init(activity) { events += "init" }

    /**
     * Text of each child; every child must be a TextView, as the native ads rendered in these
     * cases are.
     */
    private fun FrameLayout.texts() = (0 until childCount).map { (getChildAt(it) as TextView).text.toString() }

    @Test
    fun initCallsListenerOnceThenBannerIsAdded() {
        val box = FrameLayout(activity)
        // Before init, addBanner adds nothing. A second init without destroy does not call the
        // listener again, and after init the banner is a MoPubView.
        AdCode.addBanner(box)
        assertEquals(0, box.childCount)
        init()
        init()
        assertEquals(listOf("init"), events)
        AdCode.addBanner(box)
        assertTrue(box.getChildAt(0) is MoPubView)
    }

    @Test
    fun initAfterDestroyStartsTheAdsAgain() {
        init()
        // After destroy AdCode counts as uninitialised, so the next init runs its listener again
        // and banners work.
        AdCode.destroy()
        init()
        assertEquals(listOf("init", "init"), events)
        val box = FrameLayout(activity)
        AdCode.addBanner(box)
        assertEquals(1, box.childCount)
    }

    @Test
    fun interstitialReloadsAfterFailedLoadAndAfterDismiss() {
        init()
        AdCode.onInterstitialListener = OnInterstitialListener { events += "shown" }
        MoPubInterstitial.fill = true
        // The load made at init had no fill, so this call shows nothing; per the test name, it
        // loads again. The next two calls show, the last from the load made after the previous
        // dismiss.
        assertFalse(AdCode.showInterstitial())
        assertTrue(AdCode.showInterstitial())
        assertTrue(AdCode.showInterstitial())
        assertEquals(listOf("init", "shown", "shown"), events)
    }

    @Test
    fun rewardedVideoKeepsUidCallsListenerAndReloads() {
        init()
        // An empty uid leaves "u1" stored. Show with nothing loaded returns false, yet afterwards
        // a rewarded video is ready.
        AdCode.loadRewardedVideo("u1")
        AdCode.loadRewardedVideo("")
        assertEquals("u1", AdCode.uid)
        MoPubRewardedVideos.fill = true
        assertFalse(AdCode.showRewardedVideo(""))
        assertTrue(MoPubRewardedVideos.hasRewardedVideo(AdCode.REWARDED_VIDEOS_AD))
        AdCode.onRewardedVideoListener = object : OnRewardedVideoListener {
            override fun onVideoStart() { events += "start" }
            override fun onVideoClosed() { events += "closed" }
            override fun onVideoCompleted() { events += "completed" }
        }
        // A successful show stores "u2", fires start, completed and closed, then clears the
        // listener and leaves a new video loaded.
        assertTrue(AdCode.showRewardedVideo("u2"))
        assertEquals("u2", AdCode.uid)
        assertEquals(listOf("init", "start", "completed", "closed"), events)
        assertNull(AdCode.onRewardedVideoListener)
        assertTrue(MoPubRewardedVideos.hasRewardedVideo(AdCode.REWARDED_VIDEOS_AD))
    }

    @Test
    fun nativeAdsRenderInLoadOrder() {
        init()
        AdCode.registerAdRenderer(R.layout.mopub_ad_native_content_message, R.id.iv_mopub_ad_native_main,
            R.id.iv_mopub_ad_native_main, R.id.iv_mopub_ad_native_icon, R.id.tv_mopub_ad_native_title,
            R.id.tv_mopub_ad_native_text, R.id.btn_mopub_native_ad_install, R.id.iv_mopub_ad_native_icon)
        val box = FrameLayout(activity).apply { addView(TextView(activity)) }
        MoPubNative.fill.addAll(listOf("A", "B"))
        // Rendering before requestNativeAd has nothing to show. After one request, renders take A
        // then B in load order: true replaced the placeholder TextView, false appended. Once both
        // are used, render returns false and the two children stay.
        assertFalse(AdCode.renderNativeAd(box, true))
        AdCode.requestNativeAd()
        assertTrue(AdCode.renderNativeAd(box, true))
        assertEquals(listOf("A"), box.texts())
        assertTrue(AdCode.renderNativeAd(box, false))
        assertEquals(listOf("A", "B"), box.texts())
        assertFalse(AdCode.renderNativeAd(box, true))
        assertEquals(2, box.childCount)
    }

    @Test
    fun destroyDropsListenersAndQueuedAds() {
        // destroy clears onNativeListener and the requested ad. Even after MoPub.reset and a fresh
        // init, nothing is queued, so nothing renders.
        init()
        MoPubNative.fill.add("A")
        AdCode.requestNativeAd()
        AdCode.onNativeListener = OnNativeListener {}
        AdCode.destroy()
        assertNull(AdCode.onNativeListener)
        val box = FrameLayout(activity)
        assertFalse(AdCode.renderNativeAd(box, true))
        MoPub.reset()
        init()
        assertFalse(AdCode.renderNativeAd(box, true))
        assertEquals(0, box.childCount)
    }
}
