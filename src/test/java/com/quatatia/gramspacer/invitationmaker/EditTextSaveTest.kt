/*
 * Drives EditActivity's text step and save step under Robolectric. openTextStep launches at
 * EDIT_POSITION 0 and presses next twice to reach the text step. openPopup and enter use the
 * add-text popup, whose colour list, font list and field produce a text sticker on the
 * StickerView. Results are read back by drawing the sticker view: a shadow canvas logs each text
 * with its x, and in native graphics mode the real pixels give the colours. The last case walks
 * the storage permission prompt and the MediaStore write behind the save button.
 */
package com.quatatia.gramspacer.invitationmaker

import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.content.ContentUris
import android.content.Intent
import android.content.pm.PackageManager.PERMISSION_DENIED
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.os.Looper
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.quatatia.gramspacer.invitationmaker.binding.EditPageBinding
import com.quatatia.gramspacer.invitationmaker.binding.PopInputBinding
import com.quatatia.gramspacer.invitationmaker.ui.EditActivity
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
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayOutputStream

@RunWith(RobolectricTestRunner::class)
class EditTextSaveTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var controller: ActivityController<EditActivity>
    private lateinit var activity: EditActivity
    private lateinit var b: EditPageBinding

    @After
    fun tearDown() {
        // Each case builds its controller in openTextStep, so teardown can take it through pause,
        // stop and destroy.
        controller.pause().stop().destroy()
    }

    /**
     * Runs work queued on the main looper, which popups and clicks leave behind.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun openTextStep() {
        val intent = Intent(app, EditActivity::class.java).putExtra("EDIT_POSITION", 0)
        controller = Robolectric.buildActivity(EditActivity::class.java, intent).setup()
        activity = controller.get()
        idle()
        // The binding is taken from the inflated root view. The two next clicks go from the
        // background step to the sticker step, then to the text step.
        b = DataBindingUtil.getBinding(activity.findViewById(R.id.edit_root))!!
        b.nextButton.performClick()
        b.nextButton.performClick()
        idle()
    }

    private fun click(id: Int) = b.editTextLayout.findViewById<View>(id).performClick()

    private fun openPopup(): Pair<PopupWindow, PopInputBinding> {
        click(R.id.edit_add_text)
        idle()
        // Robolectric keeps the last PopupWindow the app showed, and its content view carries the
        // PopInputBinding.
        val popup = shadowOf(app).latestPopupWindow
        return popup to DataBindingUtil.getBinding(popup.contentView)!!
    }

    private fun enter(text: String): PopupWindow {
        val (popup, pop) = openPopup()
        pop.editText.setText(text)
        pop.okButton.performClick()
        idle()
        return popup
    }

    /**
     * Draws the sticker view on a 400x400 bitmap and reads back each drawText call as its text and
     * x from the shadow canvas, in draw order.
     */
    private fun drawn(): List<Pair<String, Float>> {
        val canvas = Canvas(Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888))
        b.stickerView.draw(canvas)
        val shadow = shadowOf(canvas)
        return (0 until shadow.textHistoryCount).map { shadow.getDrawnTextEvent(it).let { e -> e.text to e.x } }
    }

    /** The colours (RGB) of the painted pixels of the current sticker, drawn on its own. */
    private fun stickerColours(): Set<Int> {
        val sticker = b.stickerView.currentSticker!!
        val bitmap = Bitmap.createBitmap(sticker.width, sticker.height, Bitmap.Config.ARGB_8888)
        // Inverting the sticker's matrix undoes its placement on the view, so the sticker lands at
        // the bitmap's origin at its own width and height.
        val canvas = Canvas(bitmap).apply { concat(Matrix().also { sticker.matrix.invert(it) }) }
        sticker.draw(canvas)
        val pixels = IntArray(bitmap.width * bitmap.height).also { bitmap.getPixels(it, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height) }
        // Keeps every pixel with any alpha and drops the alpha byte, so colours compare as RGB
        // against a resource colour masked the same way.
        return pixels.filter { it ushr 24 > 0 }.map { it and 0xFFFFFF }.toSet()
    }

    /**
     * The row must already be bound, which is why the font list is scrolled and idled first where
     * row 3 may be off screen.
     */
    private fun tapItem(list: RecyclerView, position: Int, id: Int) =
        list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(id).performClick()

    /**
     * True if any view in the activity window shows text; used for the popup's error messages.
     */
    private fun shown(text: String) = ArrayList<View>().also {
        activity.window.decorView.findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT)
    }.isNotEmpty()

    @Test
    fun textStepAddsStickerFromPopup() {
        openTextStep()
        // The text step shows the text tools and hides the sticker list.
        assertEquals("Text", b.titleText.text.toString())
        assertEquals(View.VISIBLE, b.editTextLayout.visibility)
        assertEquals(View.GONE, b.stickerList.visibility)

        val (popup, pop) = openPopup()
        assertTrue(popup.isShowing)
        // The popup offers 11 colours and 19 fonts. Tapping colour 2 and font 3 restyles the input
        // field at once, with font 3 loaded from the family named in the assertion.
        assertEquals(11, pop.colorList.adapter!!.itemCount)
        assertEquals(19, pop.fontList.adapter!!.itemCount)
        tapItem(pop.colorList, 2, R.id.pop_color_item)
        tapItem(pop.fontList, 3, R.id.pop_font_item)
        assertEquals(activity.getColor(R.color.blue), pop.editText.currentTextColor)
        assertEquals("HACKED.ttf", shadowOf(pop.editText.typeface).fontDescription.familyName)

        pop.editText.setText("Hello")
        pop.okButton.performClick()
        idle()
        // OK closes the popup and adds exactly one sticker, whose drawn text is the input.
        assertFalse(popup.isShowing)
        assertEquals(1, b.stickerView.stickerCount)
        assertEquals(listOf("Hello"), drawn().map { it.first })
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun textStickerIsDrawnInChosenColourAndFont() {
        openTextStep()
        // 29 characters stay under the 30-character cut and are wide enough that a font change
        // alters the sticker's width.
        val text = "W".repeat(29)
        enter(text)
        val defaultWidth = b.stickerView.currentSticker!!.width
        val (_, pop) = openPopup()
        tapItem(pop.colorList, 2, R.id.pop_color_item)
        // Row 3 may not be laid out yet, so scrolling and idling bind it before the tap.
        pop.fontList.scrollToPosition(3)
        idle()
        tapItem(pop.fontList, 3, R.id.pop_font_item)
        pop.editText.setText(text)
        pop.okButton.performClick()
        idle()
        assertTrue(b.stickerView.currentSticker!!.width != defaultWidth)
        // The first sticker used the default style. A different width shows the chosen font was
        // applied, and blue among the painted pixels shows the chosen colour was.
        assertTrue(stickerColours().contains(activity.getColor(R.color.blue) and 0xFFFFFF))
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun reopenedPopupMarksAndDrawsOnlyTheTappedColour() {
        openTextStep()
        val (_, first) = openPopup()
        // The first popup picks colour 5. The reopened popup is tapped at 2, and only one row's
        // mark (its second child) may be visible afterwards.
        tapItem(first.colorList, 5, R.id.pop_color_item)
        first.editText.setText("Party")
        first.okButton.performClick()
        idle()
        val (_, pop) = openPopup()
        tapItem(pop.colorList, 2, R.id.pop_color_item)
        idle()
        val marks = (0 until pop.colorList.childCount).count {
            (pop.colorList.getChildAt(it) as ViewGroup).getChildAt(1).visibility == View.VISIBLE
        }
        assertEquals(1, marks)
        pop.editText.setText("at 8")
        pop.okButton.performClick()
        idle()
        // The new sticker contains blue but no pink, the colour tapped in the first popup, so the
        // earlier choice is not carried over.
        val colours = stickerColours()
        assertTrue(colours.contains(activity.getColor(R.color.blue) and 0xFFFFFF))
        assertFalse(colours.contains(activity.getColor(R.color.pink) and 0xFFFFFF))
    }

    @Test
    fun popupRejectsEmptyCutsLongAndCloses() {
        openTextStep()
        // Empty input closes the popup, shows "Please input text" and adds no sticker.
        assertFalse(enter("").isShowing)
        assertTrue(shown("Please input text"))
        assertEquals(0, b.stickerView.stickerCount)

        // 30 characters pass as they are. 31 are cut to 30 and "Text is too long" is shown; both
        // are still added.
        val thirty = "a".repeat(30)
        enter(thirty)
        assertFalse(shown("Text is too long"))
        enter("b".repeat(31))
        assertTrue(shown("Text is too long"))
        assertEquals(listOf(thirty, "b".repeat(30)), drawn().map { it.first })

        val (popup, pop) = openPopup()
        pop.editText.setText("never added")
        // Close dismisses the popup without adding, even with text typed, so the count stays at
        // two.
        pop.closeButton.performClick()
        assertFalse(popup.isShowing)
        assertEquals(2, b.stickerView.stickerCount)
    }

    @Test
    fun alignButtonsMoveOnlyTheCurrentTextSticker() {
        openTextStep()
        enter("Hi")
        // x of the one drawn text: left align puts it at 0, centre and right further along, and
        // centre again restores the first x.
        val centre = drawn().single().second
        click(R.id.edit_align_right)
        val right = drawn().single().second
        click(R.id.edit_align_left)
        assertEquals(0f, drawn().single().second)
        assertTrue(centre > 0f && right > centre)
        click(R.id.edit_align_center)
        assertEquals(centre, drawn().single().second)

        // A panel sticker is added and a touch lands at the view's centre. Align right then leaves
        // the text at its centre x, because the text sticker is no longer the current one.
        activity.onStickerClick(1, 1)
        val down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, b.stickerView.width / 2f, b.stickerView.height / 2f, 0)
        b.stickerView.dispatchTouchEvent(down)
        click(R.id.edit_align_right)
        assertEquals(centre, drawn().single().second)
    }

    @Test
    fun saveAsksForStorageThenWritesPngToPictures() {
        openTextStep()
        val resolver = shadowOf(activity.contentResolver)
        // From the text step, next asks for WRITE_EXTERNAL_STORAGE. A denial shows the denial
        // toast and inserts nothing.
        b.nextButton.performClick()
        idle()
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(WRITE_EXTERNAL_STORAGE), request.requestedPermissions.toList())
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PERMISSION_DENIED))
        idle()
        assertEquals("These permissions are denied write external storage", ShadowToast.getTextOfLatestToast())
        assertTrue(resolver.insertStatements.isEmpty())

        val out = ByteArrayOutputStream()
        // The shadow resolver sends the stream for image row 1 into out, so the written PNG can be
        // decoded.
        resolver.registerOutputStream(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1), out)
        // With the permission granted, next saves: one insert into external images with image/png
        // under Pictures.
        shadowOf(app).grantPermissions(WRITE_EXTERNAL_STORAGE)
        b.nextButton.performClick()
        idle()
        val insert = resolver.insertStatements.single()
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, insert.uri)
        assertEquals("image/png", insert.contentValues.getAsString(MediaStore.Images.Media.MIME_TYPE))
        assertEquals("Pictures", insert.contentValues.getAsString(MediaStore.Images.Media.RELATIVE_PATH))
        val png = BitmapFactory.decodeByteArray(out.toByteArray(), 0, out.size())
        // The PNG has photoGroup's size, so photoGroup is the view captured.
        assertEquals(b.photoGroup.width to b.photoGroup.height, png.width to png.height)
        assertEquals("Saved to Pictures", ShadowToast.getTextOfLatestToast())
        // After saving, the sticker view is not left locked and the step stays at 2, the text
        // step.
        assertFalse(b.stickerView.isLocked)
        assertEquals(2, b.step)
    }
}
