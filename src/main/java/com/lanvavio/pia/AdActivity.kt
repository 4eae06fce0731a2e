/*
 * Shows a popup screen built from a JSON string passed in the "js" extra, and drives AdCode's
 * interstitial and rewarded-video calls from it. start puts the JSON into an intent; onCreate
 * parses it and handles type 0 or below and type 11 with no UI. For other types it fills the
 * mopub_ad layout with a native ad, or with fallback content, and adds a top banner chosen by
 * type. interstitialAfter and interstitialPending are set in onCreate and read again in finish, so
 * the interstitial shows either right after the popup is built or when it closes.
 */
package com.lanvavio.pia

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.pelmezo.mylibrary.AdCode
import com.pelmezo.mylibrary.R
import org.json.JSONObject

class AdActivity : Activity() {
    /**
     * Holds "iaftern": 1 shows the interstitial at the end of onCreate, and any other value defers
     * it to finish; optInt yields 0 for a missing key, so a missing key defers it.
     */
    private var interstitialAfter = 1
    /**
     * Becomes true only for types 1, 2 and 4, the only cases that ever show an interstitial from
     * onCreate's end or from finish.
     */
    private var interstitialPending = false

    /**
     * A msg of exactly "v" hides the whole message container and leaves the title untouched; any
     * other msg becomes the title text.
     */
    private fun setMessage(msg: String?, ll_mopub_ad_native_top_message_container: LinearLayout, tv_mopub_ad_native_top_title: TextView) {
        if (TextUtils.equals("v", msg)) {
            ll_mopub_ad_native_top_message_container.visibility = View.GONE
        } else {
            tv_mopub_ad_native_top_title.text = msg
        }
    }

    fun asContext(): Context {
        return this@AdActivity
    }

    /**
     * Runs on every close path (close icon, fallback button, fallback body, type 10 button); e.g.
     * type 2 with iaftern 0 shows nothing in onCreate and shows the interstitial here when the
     * user closes the popup.
     */
    override fun finish() {
        if (interstitialPending) {
            if (interstitialAfter != 1) {
                AdCode.showInterstitial()
            }
        }
        super.finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.mopub_ad)
        val js = intent.getStringExtra("js")
        // A missing or empty extra closes the screen before any parsing.
        if (TextUtils.isEmpty(js)) {
            this@AdActivity.finish()
            return
        }
        try {
            val json = JSONObject(js)
            // optInt returns 0 when "type" is missing or not numeric, which sends it into the type
            // <= 0 branch below.
            val type = json.optInt("type")
            interstitialAfter = json.optInt("iaftern")
            val message = json.optString("message")
            val numberMessage = json.optString("title")
            val userId = json.optString("gud")
            // Type 0 or below shows the interstitial at once with no popup; interstitialPending is
            // still false, so finish does not show a second one.
            if (type <= 0) {
                AdCode.showInterstitial()
                this@AdActivity.finish()
                return
            }
            if (type == 11) {
                // Type 11 has no UI: l_or_s 0 loads the rewarded video for the user id in "gud", and
                // any other value shows it.
                if (json.optInt("l_or_s") == 0) {
                    AdCode.loadRewardedVideo(userId)
                } else {
                    AdCode.showRewardedVideo(userId)
                }
                this@AdActivity.finish()
                return
            }
            val fl_mopub_ad_native_container = findViewById<FrameLayout>(R.id.fl_mopub_ad_native_container)
            // When renderNativeAd returns false, fixed fallback content is inflated into the same
            // container, and its button and body both close the screen.
            if (!AdCode.renderNativeAd(fl_mopub_ad_native_container, true)) {
                val nativeContentView = LayoutInflater.from(asContext()).inflate(R.layout.mopub_ad_native_content_message, fl_mopub_ad_native_container, true)
                findViewById<ImageView>(R.id.iv_mopub_ad_native_main).setImageResource(R.drawable.coins_ads_ic)
                findViewById<ImageView>(R.id.iv_mopub_ad_native_icon).setImageResource(R.drawable.gold_coins_ic)
                findViewById<TextView>(R.id.tv_mopub_ad_native_title).text = "Get More Coins"
                findViewById<TextView>(R.id.tv_mopub_ad_native_text).text = "Get Real Fans. Fast, Safe and Secure Service"
                findViewById<View>(R.id.btn_mopub_native_ad_install).setOnClickListener { this@AdActivity.finish() }
                nativeContentView.setOnClickListener { this@AdActivity.finish() }
            }
            val iv_mopub_ad_native_close = findViewById<ImageView>(R.id.iv_mopub_ad_native_close)
            iv_mopub_ad_native_close.setOnClickListener { this@AdActivity.finish() }
            val ll_mopub_ad_native_top_message_container = findViewById<LinearLayout>(R.id.ll_mopub_ad_native_top_message_container)
            val iv_mopub_ad_native_top_small_icon = findViewById<ImageView>(R.id.iv_mopub_ad_native_top_small_icon)
            val tv_mopub_ad_native_top_title = findViewById<TextView>(R.id.tv_mopub_ad_native_top_title)
            val tv_mopub_ad_native_top_number = findViewById<TextView>(R.id.tv_mopub_ad_native_top_number)
            val btn_mopub_ad_native_ad_center = findViewById<Button>(R.id.btn_mopub_ad_native_ad_center)
            // Reset before the type switch so that only the cases that set it to true count.
            interstitialPending = false
            when (type) {
                1 -> {
                    interstitialPending = true
                    // An empty "title" falls back to "ORDER SUCCESS"; types 2 and 4 use the same
                    // rule.
                    tv_mopub_ad_native_top_number.text = if (TextUtils.isEmpty(numberMessage)) "ORDER SUCCESS" else numberMessage
                    setMessage("Likes +$message", ll_mopub_ad_native_top_message_container, tv_mopub_ad_native_top_title)
                    iv_mopub_ad_native_top_small_icon.setImageResource(R.drawable.popup_heart_buy_ic)
                }

                2 -> {
                    interstitialPending = true
                    tv_mopub_ad_native_top_number.text = if (TextUtils.isEmpty(numberMessage)) "ORDER SUCCESS" else numberMessage
                    setMessage("Coins +$message", ll_mopub_ad_native_top_message_container, tv_mopub_ad_native_top_title)
                    iv_mopub_ad_native_top_small_icon.setImageResource(R.drawable.popup_coins_buy_ic)
                }

                3 -> {
                    // Type 3 puts the message in the title, hides the message row and never sets
                    // interstitialPending.
                    tv_mopub_ad_native_top_title.text = message
                    ll_mopub_ad_native_top_message_container.visibility = View.GONE
                    iv_mopub_ad_native_top_small_icon.setImageResource(R.drawable.failed_purchase_ic)
                }

                4 -> {
                    interstitialPending = true
                    tv_mopub_ad_native_top_number.text = if (TextUtils.isEmpty(numberMessage)) "ORDER SUCCESS" else numberMessage
                    setMessage("Followers +$message", ll_mopub_ad_native_top_message_container, tv_mopub_ad_native_top_title)
                    iv_mopub_ad_native_top_small_icon.setImageResource(R.drawable.popup_follow_buy_ic)
                }

                5 -> {
                    // Type 5 is built like type 2 but falls back to "CHECK SUCCESS" and shows no
                    // interstitial.
                    tv_mopub_ad_native_top_number.text = if (TextUtils.isEmpty(numberMessage)) "CHECK SUCCESS" else numberMessage
                    setMessage("Coins +$message", ll_mopub_ad_native_top_message_container, tv_mopub_ad_native_top_title)
                    iv_mopub_ad_native_top_small_icon.setImageResource(R.drawable.popup_coins_buy_ic)
                }

                10 -> {
                    tv_mopub_ad_native_top_title.text = message
                    ll_mopub_ad_native_top_message_container.visibility = View.GONE
                    btn_mopub_ad_native_ad_center.visibility = View.VISIBLE
                    btn_mopub_ad_native_ad_center.setOnClickListener(View.OnClickListener {
                        // The safe call skips the store callback when no listener is set, but the
                        // screen still closes.
                        AdCode.onNativeListener?.onStoreToShow()
                        finish()
                    })
                }

                else -> {
                    // Any unlisted type (6 to 9, or 12 and above) closes the screen without an
                    // interstitial, even though the views above were already filled.
                    this@AdActivity.finish()
                    return
                }
            }
            // With iaftern 1 and a pending type, the interstitial shows here; finish then skips it
            // because interstitialAfter equals 1, so it shows only once.
            if (interstitialAfter == 1) {
                if (interstitialPending) {
                    AdCode.showInterstitial()
                }
            }
        } catch (e: Exception) {
            // A malformed JSON string or any other exception during setup closes the screen.
            this@AdActivity.finish()
        }
    }

    companion object {
        @JvmStatic
        fun start(context: Context, json: String) {
            val intent = Intent(context, AdActivity::class.java)
            intent.putExtra("js", json)
            // NEW_TASK lets a non-Activity context, such as a receiver's, start this activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
