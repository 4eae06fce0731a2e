/*
 * Tests the shop screen and GoldPackUtil's coin bookkeeping. Each test seeds the balance by
 * writing "coins" into the "charge" preferences and expects GoldPackUtil.coins to show that value.
 * Purchases are built from JSON and handed straight to GoldPackUtil.onPurchasesUpdated, bypassing
 * any billing connection, so only the crediting rules are checked.
 */
package com.quatatia.gramspacer.invitationmaker.ui

import android.content.Context
import android.os.Looper
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.quatatia.gramspacer.invitationmaker.MyApplication
import com.quatatia.gramspacer.invitationmaker.R
import com.quatatia.gramspacer.invitationmaker.billing.GoldPackUtil
import com.quatatia.gramspacer.invitationmaker.binding.ShopBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ShopTest {
    /**
     * commit writes synchronously, so the balance is stored before the next line reads it.
     */
    private fun setCoins(n: Int) =
        MyApplication.instance.getSharedPreferences("charge", Context.MODE_PRIVATE).edit().putInt("coins", n).commit()

    /**
     * Always the packone product. purchaseState is the raw value: 0 is expected to credit and 4 is
     * not.
     */
    private fun purchase(state: Int) = Purchase(
        """{"orderId":"o","productId":"com.quatatia.gramspacer.invitationmaker.packone","purchaseTime":1,"purchaseState":$state,"purchaseToken":"t"}""", ""
    )

    private fun result(code: Int) = BillingResult.newBuilder().setResponseCode(code).build()

    @Test
    fun showsPacksBuyingIsUnavailableAndAPaidPurchaseCredits() {
        setCoins(30)
        val controller = Robolectric.buildActivity(ShopActivity::class.java).setup()
        val activity = controller.get()
        // findBinding on a child view returns the binding of the layout root that holds it.
        val binding = DataBindingUtil.findBinding<ShopBinding>(activity.findViewById(R.id.shop_back))!!
        assertEquals("30", binding.textView.text.toString())
        val rv = binding.recyclerView
        // 8 packs; the first row shows "X 200" at "$1.99".
        assertEquals(8, rv.adapter!!.itemCount)
        val row = rv.findViewHolderForAdapterPosition(0)!!.itemView as ViewGroup
        assertEquals("X 200", (row.getChildAt(1) as TextView).text.toString())
        assertEquals("$1.99", (row.getChildAt(2) as TextView).text.toString())

        row.performClick()
        // Runs the posted work so the toast exists before it is read; the failed buy leaves 30
        // coins.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(ShadowToast.getTextOfLatestToast().contains("unavailable"))
        assertEquals(30, GoldPackUtil.coins)

        // An OK result with a state-0 packone purchase adds 200: 30 + 200 = 230. The shop's
        // balance text updates as well, with no reload.
        GoldPackUtil.onPurchasesUpdated(result(BillingResponseCode.OK), listOf(purchase(0)))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(230, GoldPackUtil.coins)
        assertEquals("230", binding.textView.text.toString())

        binding.button.performClick()
        assertTrue(activity.isFinishing)
        // Ends the activity's lifecycle before the next test.
        controller.pause().stop().destroy()
    }

    @Test
    fun unlockNeedsFiftyCoinsAndOnlyPaidOkPurchasesCredit() {
        val unlocked = mutableListOf<Int>()
        val listener = object : GoldPackUtil.PurchaseListener {
            override fun onStickerUnlocked(position: Int) { unlocked.add(position) }
        }
        setCoins(49)
        // 49 is one below the cost, so nothing is spent and the listener gets no call.
        GoldPackUtil.unlock(listener, 3)
        assertEquals(49, GoldPackUtil.coins)
        assertEquals(emptyList<Int>(), unlocked)
        setCoins(50)
        // At exactly 50 the unlock spends all 50 (50 - 50 = 0) and reports position 3.
        GoldPackUtil.unlock(listener, 3)
        assertEquals(0, GoldPackUtil.coins)
        assertEquals(listOf(3), unlocked)

        // A state-4 purchase with OK, and a state-0 purchase with USER_CANCELED, both leave the
        // balance at 0.
        GoldPackUtil.onPurchasesUpdated(result(BillingResponseCode.OK), listOf(purchase(4)))
        GoldPackUtil.onPurchasesUpdated(result(BillingResponseCode.USER_CANCELED), listOf(purchase(0)))
        assertEquals(0, GoldPackUtil.coins)
    }
}
