/*
 * Drives EditActivity's background and sticker steps under Robolectric, launched with an
 * EDIT_POSITION extra. One list serves both steps: at step 0 it holds an EditAdapter of background
 * colours, at step 1 the sticker panel. The panel's tile 0 is the upload tile; other tiles hold
 * the sticker with a blur image, a lock and a selection mark as children 1 to 3. Coins and unlock
 * flags live in the "charge" preferences, which teardown clears, and every controller is kept so
 * it can be destroyed.
 */
package com.quatatia.gramspacer.invitationmaker.ui

import android.app.Activity
import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.quatatia.gramspacer.invitationmaker.R
import com.quatatia.gramspacer.invitationmaker.binding.EditPageBinding
import com.quatatia.gramspacer.invitationmaker.binding.PopPayBinding
import com.quatatia.gramspacer.invitationmaker.ui.adapter.EditAdapter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.io.ByteArrayOutputStream

@RunWith(RobolectricTestRunner::class)
class EditActivityTest {
    private val controllers = mutableListOf<ActivityController<EditActivity>>()
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Holds the coin balance under "coins" and sticker unlock flags under each sticker's key.
     */
    private val charge get() = app.getSharedPreferences("charge", Context.MODE_PRIVATE)

    @After
    fun tearDown() {
        controllers.forEach { it.pause().stop().destroy() }
        charge.edit().clear().commit()
    }

    /**
     * Launches with position as EDIT_POSITION and returns the activity with its binding, adding
     * the controller for teardown.
     */
    private fun open(position: Int = 0): Pair<EditActivity, EditPageBinding> {
        val intent = Intent(app, EditActivity::class.java).putExtra("EDIT_POSITION", position)
        val controller = Robolectric.buildActivity(EditActivity::class.java, intent).setup()
        controllers += controller
        idle()
        val activity = controller.get()
        return activity to DataBindingUtil.getBinding<EditPageBinding>(activity.findViewById(R.id.edit_root))!!
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * The holder must already be bound. Children are read by index, so these cases depend on the
     * tile layout's child order.
     */
    private fun tile(b: EditPageBinding, n: Int) = b.stickerList.findViewHolderForAdapterPosition(n)!!.itemView as ViewGroup

    private fun shown(tile: ViewGroup, child: Int) = tile.getChildAt(child).visibility == View.VISIBLE

    private fun click(view: View) {
        view.performClick()
        idle()
    }

    /**
     * A 40x30 PNG, so the sticker made from it can be checked at width 40.
     */
    private fun png(): ByteArray = ByteArrayOutputStream().also {
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
    }.toByteArray()

    @Test
    fun editPositionChoosesGroupOrAllStickers() {
        // Position 4 lists that group's 14 stickers with tile 1 as like_1_1; position -1 lists 170
        // tiles in all.
        val (_, group) = open(4)
        click(group.nextButton)
        assertEquals(14, group.stickerList.adapter!!.itemCount)
        val first = tile(group, 1).getChildAt(0) as ImageView
        assertEquals(R.drawable.like_1_1, shadowOf(first.drawable).createdFromResId)

        val (_, all) = open(-1)
        click(all.nextButton)
        assertEquals(170, all.stickerList.adapter!!.itemCount)
    }

    @Test
    fun backgroundColourTapMovesMarkAndPaints() {
        val (activity, b) = open()
        // Step 0 shows 11 colours with the first one marked. Two taps on tile 3 leave the mark
        // there and paint the background yellow.
        assertEquals(11, b.stickerList.adapter!!.itemCount)
        assertTrue(b.stickerList.adapter is EditAdapter)
        assertTrue(shown(tile(b, 0), 1))
        assertFalse(shown(tile(b, 3), 1))

        repeat(2) { click(tile(b, 3).findViewById(R.id.item_edit_bg)) }
        assertTrue(shown(tile(b, 3), 1))
        assertFalse(shown(tile(b, 0), 1))
        assertEquals(ContextCompat.getColor(activity, R.color.yellow), (b.backgroundImage.background as ColorDrawable).color)
    }

    @Test
    fun stickerStepShowsUploadFreeAndLockedTilesAndAddsFreeSticker() {
        val (_, b) = open()
        // At position 0 the sticker step has 13 tiles and tile 0 is view type 0. Tiles 1 and 2
        // show no blur or lock, while tile 3 shows both, matching the first two free stickers per
        // group; no tile starts selected.
        click(b.nextButton)
        assertEquals("Sticker", b.titleText.text.toString())
        assertEquals(13, b.stickerList.adapter!!.itemCount)
        assertEquals(0, b.stickerList.adapter!!.getItemViewType(0))
        for (n in 1..3) {
            assertEquals(n == 3, shown(tile(b, n), 1))
            assertEquals(n == 3, shown(tile(b, n), 2))
            assertFalse(shown(tile(b, n), 3))
        }
        val blur = tile(b, 3).getChildAt(1) as ImageView
        // The blur image arrives off the main thread, so the loop sleeps and idles up to 250
        // times, about five seconds, until it is set.
        repeat(250) { if (blur.drawable == null) { Thread.sleep(20); idle() } }
        assertTrue(blur.drawable != null)

        // A free tile is marked selected and adds one sticker.
        click(tile(b, 1))
        assertTrue(shown(tile(b, 1), 3))
        assertEquals(1, b.stickerView.stickerCount)
    }

    @Test
    fun stickerSelectionMovesAndRetapAddsCopy() {
        val (_, b) = open()
        click(b.nextButton)
        // Tile 2 takes the mark from tile 1. Tapping the selected tile again keeps it marked and
        // adds another copy, three stickers in all.
        click(tile(b, 1))
        click(tile(b, 2))
        assertFalse(shown(tile(b, 1), 3))
        assertTrue(shown(tile(b, 2), 3))
        click(tile(b, 2))
        assertTrue(shown(tile(b, 2), 3))
        assertEquals(3, b.stickerView.stickerCount)
    }

    @Test
    fun lockedStickerPayPopupSendsToShopOrUnlocksForCoins() {
        // 49 coins is under the 50 price: the popup says coins are not enough, and pay closes it
        // and opens ShopActivity without adding a sticker.
        charge.edit().putInt("coins", 49).commit()
        val (activity, b) = open()
        click(b.nextButton)
        click(tile(b, 3))
        var popup = shadowOf(app).latestPopupWindow
        var pay = DataBindingUtil.getBinding<PopPayBinding>(popup.contentView)!!
        assertEquals(activity.getString(R.string.coins_not_enough), pay.suggestionText.text.toString())
        click(pay.payButton)
        assertFalse(popup.isShowing)
        assertEquals(ShopActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertEquals(0, b.stickerView.stickerCount)
        assertFalse(shown(tile(b, 3), 3))

        // With 60 coins, pay takes 50 and leaves 10, and stores false under "02": group 0, index
        // 2, since tile 0 is the upload tile. The lock is hidden, the tile selected and its
        // sticker added.
        charge.edit().putInt("coins", 60).commit()
        click(tile(b, 3))
        popup = shadowOf(app).latestPopupWindow
        pay = DataBindingUtil.getBinding<PopPayBinding>(popup.contentView)!!
        assertEquals("It costs 50 coins", pay.suggestionText.text.toString())
        click(pay.payButton)
        assertEquals(10, charge.getInt("coins", 0))
        assertFalse(charge.getBoolean("02", true))
        assertFalse(shown(tile(b, 3), 2))
        assertTrue(shown(tile(b, 3), 3))
        assertEquals(1, b.stickerView.stickerCount)
    }

    @Test
    fun uploadTileOpensPickerAndPickedImageIsAdded() {
        val (activity, b) = open()
        click(b.nextButton)
        click(tile(b, 0))
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(53, started.requestCode)
        assertEquals(Intent.ACTION_CHOOSER, started.intent.action)
        val pick = started.intent.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_GET_CONTENT, pick.action)
        assertEquals("image/*", pick.type)

        val uri = Uri.parse("content://test/picked.png")
        shadowOf(activity.contentResolver).registerInputStream(uri, png().inputStream())
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, Intent().setData(uri))
        assertEquals(1, b.stickerView.stickerCount)
        assertEquals(40, b.stickerView.currentSticker!!.width)
    }

    @Test
    fun pickerResultCancelledOrUnreadableIsIgnoredAndClipDataIsUsed() {
        val (activity, b) = open()
        click(b.nextButton)
        click(tile(b, 0))
        val started = shadowOf(activity).nextStartedActivityForResult.intent
        val good = Uri.parse("content://test/good.png")
        shadowOf(activity.contentResolver).registerInputStream(good, png().inputStream())

        // A cancelled result and an unreadable uri add nothing. A result carrying the uri only in
        // clipData is still read.
        shadowOf(activity).receiveResult(started, Activity.RESULT_CANCELED, Intent().setData(good))
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK, Intent().setData(Uri.parse("file:///missing/x.png")))
        assertEquals(0, b.stickerView.stickerCount)
        val clip = Intent().apply { clipData = ClipData.newRawUri("", good) }
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK, clip)
        assertEquals(1, b.stickerView.stickerCount)
    }

    @Test
    fun backStepsToStartThenLeaves() {
        // Back goes from Text to Sticker to Background, restoring the sticker panel and then the
        // EditAdapter. The activity finishes only on back from the background step.
        val (activity, b) = open()
        click(b.nextButton)
        click(b.nextButton)
        assertEquals("Text", b.titleText.text.toString())
        click(b.backButton)
        assertEquals("Sticker", b.titleText.text.toString())
        assertEquals(View.VISIBLE, b.stickerList.visibility)
        assertEquals(13, b.stickerList.adapter!!.itemCount)
        click(b.backButton)
        assertEquals("Background", b.titleText.text.toString())
        assertTrue(b.stickerList.adapter is EditAdapter)
        assertFalse(activity.isFinishing)
        click(b.backButton)
        assertTrue(activity.isFinishing)
    }
}
