/*
 * Drives the editor's StickerView with synthetic touch gestures on one sticker, added through the
 * editor after its next button is pressed. The test follows the sticker through its boundPoints:
 * pairs 0-1 and 6-7 are opposite corners, and icons sit on the pair their gravity indexes. It
 * covers deselecting, dragging, clamping to the view's edges, flipping and deleting through corner
 * icons, and how lock blocks both.
 */
package com.quatatia.gramspacer.invitationmaker.ui

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.MotionEvent
import androidx.databinding.DataBindingUtil
import com.quatatia.gramspacer.invitationmaker.R
import com.quatatia.gramspacer.invitationmaker.binding.EditPageBinding
import com.quatatia.gramspacer.invitationmaker.textsticker.StickerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StickerViewTest {
    /**
     * Turns x,y pairs into one gesture: the first pair is DOWN, the last is UP and any between are
     * MOVE, 10 ms apart. touch(1f, 1f, 1f, 1f) is a tap at (1,1). A single pair sends only DOWN,
     * and an odd trailing value is ignored.
     */
    private fun StickerView.touch(vararg xy: Float) {
        val n = xy.size / 2
        for (i in 0 until n) {
            val action = when (i) {
                0 -> MotionEvent.ACTION_DOWN
                n - 1 -> MotionEvent.ACTION_UP
                else -> MotionEvent.ACTION_MOVE
            }
            dispatchTouchEvent(MotionEvent.obtain(0, i * 10L, action, xy[2 * i], xy[2 * i + 1], 0))
        }
    }

    @Test
    fun selectDragConstrainFlipLockAndDelete() {
        val controller = Robolectric.buildActivity(EditActivity::class.java).setup()
        val activity = controller.get()
        shadowOf(Looper.getMainLooper()).idle()
        val binding = DataBindingUtil.getBinding<EditPageBinding>(activity.findViewById(R.id.edit_root))!!
        val view = binding.stickerView
        binding.nextButton.performClick()
        // Adds one sticker, which becomes the current sticker.
        activity.onStickerClick(1, 1)
        assertEquals(1, view.stickerCount)
        val sticker = view.currentSticker!!

        // A tap at (1,1), outside the sticker, clears the selection.
        view.touch(1f, 1f, 1f, 1f)
        assertNull(view.currentSticker)
        var p = sticker.boundPoints()
        // The midpoint of the diagonal corners 0-1 and 6-7 is the sticker's centre.
        val cx = (p[0] + p[6]) / 2
        val cy = (p[1] + p[7]) / 2
        // Moves +20,+10 then +30,+20 from the centre, so the sticker ends 30,20 from where it
        // started and is selected again.
        view.touch(cx, cy, cx + 20, cy + 10, cx + 30, cy + 20, cx + 30, cy + 20)
        assertSame(sticker, view.currentSticker)
        val moved = sticker.boundPoints()
        assertEquals(p[0] + 30, moved[0], 0.5f)
        assertEquals(p[1] + 20, moved[1], 0.5f)

        // Drawing places the icons; each one is centred on the corner pair its gravity indexes,
        // for example gravity 1 on moved[2], moved[3].
        view.draw(Canvas(Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)))
        for (icon in view.icons) {
            val b = icon.drawable!!.bounds
            assertEquals(moved[2 * icon.gravity], b.exactCenterX(), 1f)
            assertEquals(moved[2 * icon.gravity + 1], b.exactCenterY(), 1f)
        }

        // A huge drag toward the top-left is clamped, so corner 0-1 stops at (0,0).
        view.touch(cx + 30, cy + 20, cx - 5000, cy - 5000, cx - 5000, cy - 5000)
        p = sticker.boundPoints()
        assertEquals(0f, p[0], 0.5f)
        assertEquals(0f, p[1], 0.5f)
        // The opposite drag clamps corner 6-7 to the view's width and height.
        view.touch(p[0] + 40, p[1] + 40, 1e4f, 1e4f, 1e4f, 1e4f)
        p = sticker.boundPoints()
        assertEquals(view.width.toFloat(), p[6], 0.5f)
        assertEquals(view.height.toFloat(), p[7], 0.5f)

        // A tap on corner 6-7 flips the sticker, so the local origin now maps to corner 2-3.
        view.touch(p[6], p[7], p[6], p[7])
        assertTrue(sticker.isFlipped)
        val origin = floatArrayOf(0f, 0f)
        sticker.matrix.mapPoints(origin)
        assertEquals(p[2], origin[0], 0.5f)
        assertEquals(p[3], origin[1], 0.5f)

        // While locked, neither a tap on empty space nor a tap on corner 0-1 deselects or deletes
        // the sticker.
        view.isLocked = true
        view.touch(1f, 1f, 1f, 1f)
        view.touch(p[0], p[1], p[0], p[1])
        assertSame(sticker, view.currentSticker)
        assertEquals(1, view.stickerCount)

        view.isLocked = false
        // Unlocked, the same tap on corner 0-1 deletes the sticker and clears the selection.
        view.touch(p[0], p[1], p[0], p[1])
        assertEquals(0, view.stickerCount)
        assertNull(view.currentSticker)
        controller.pause().stop().destroy()
    }
}
