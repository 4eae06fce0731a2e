/*
 * Keeps a list of stickers, each placed by its own matrix, and draws them over the layout's
 * children, then a border and corner icons on the selected one unless locked. A down first tests
 * the selected sticker's icons, then the stickers from last added to first. A hit icon is held
 * until up, when its event runs; otherwise each move shifts the selected sticker by the distance
 * since the previous event. A listener hears of each down on a sticker or on empty canvas.
 */
package com.quatatia.gramspacer.invitationmaker.textsticker

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import kotlin.math.hypot

/**
 * Holds stickers and draws them in the order added, then the selected one's border and icons.
 * A touch selects the topmost sticker under it, a drag moves the selected one and a tap on an
 * icon of the selected one runs the icon's event.
 */
class StickerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    interface OnStickerOperationListener {
        fun onStickerTouchedDown(sticker: Sticker)
        fun onCanvasTouched()
        fun onStickerSelected(sticker: Sticker)
    }

    private val stickers = mutableListOf<Sticker>()
    /**
     * Icons reach 16 dp from their corner, and a down within that distance of a corner counts as a
     * tap on that icon.
     */
    private val iconRadius = 16 * resources.displayMetrics.density
    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        strokeWidth = resources.displayMetrics.density
    }
    private var listener: OnStickerOperationListener? = null
    /**
     * Set on down and cleared on up; while set, moves don't drag the sticker.
     */
    private var touchedIcon: StickerIcon? = null
    private var lastX = 0f
    private var lastY = 0f

    var icons: List<StickerIcon> = emptyList()

    /** While locked, touches are ignored and no border or icons are drawn. */
    var isLocked = false
        set(value) {
            field = value
            invalidate()
        }

    /** When set, a dragged sticker is kept inside the view. */
    var isConstrained = false

    var currentSticker: Sticker? = null
        private set

    val stickerCount: Int get() = stickers.size

    fun setOnStickerOperationListener(listener: OnStickerOperationListener) {
        this.listener = listener
    }

    /** Adds [sticker] centred, scaled down to at most half the view, and selects it. */
    fun addSticker(sticker: Sticker) {
        if (width > 0 && height > 0) {
            // Example: a 2000 x 1000 sticker in a 1000 x 800 view gets min(0.5, 0.8) / 2 = 0.25,
            // so it is 500 x 250 and moved by (250, 275) to centre. The outer min keeps small
            // stickers at scale 1. Before layout the view has no size and the matrix is left as it
            // was.
            val scale = minOf(1f, minOf(width.toFloat() / sticker.width, height.toFloat() / sticker.height) / 2)
            sticker.matrix.setScale(scale, scale)
            sticker.matrix.postTranslate((width - sticker.width * scale) / 2, (height - sticker.height * scale) / 2)
        }
        stickers.add(sticker)
        currentSticker = sticker
        invalidate()
    }

    fun removeCurrentSticker() {
        currentSticker?.let { stickers.remove(it) }
        currentSticker = null
        invalidate()
    }

    fun flipCurrentSticker() {
        currentSticker?.flip()
        invalidate()
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        stickers.forEach { it.draw(canvas) }
        val sticker = currentSticker ?: return
        if (isLocked) return
        val p = sticker.boundPoints()
        // Corners come as TL, TR, BL, BR, so these pairs trace the outline; boundPoints swaps x
        // when flipped, keeping each index on the same visual corner.
        for ((a, b) in listOf(0 to 1, 1 to 3, 3 to 2, 2 to 0)) {
            canvas.drawLine(p[2 * a], p[2 * a + 1], p[2 * b], p[2 * b + 1], borderPaint)
        }
        for (icon in icons) {
            // gravity indexes a corner pair, so it must be 0 to 3.
            val x = p[2 * icon.gravity]
            val y = p[2 * icon.gravity + 1]
            icon.drawable?.let {
                it.setBounds((x - iconRadius).toInt(), (y - iconRadius).toInt(), (x + iconRadius).toInt(), (y + iconRadius).toInt())
                it.draw(canvas)
            }
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Returning false lets a locked view's touches go to whatever lies under it.
        if (isLocked) return false
        val x = event.x
        val y = event.y
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastX = x
                lastY = y
                // Only the selected sticker's icons are tested, in list order; a hit keeps the
                // selection and doesn't redraw.
                touchedIcon = currentSticker?.boundPoints()?.let { p ->
                    icons.firstOrNull { hypot(p[2 * it.gravity] - x, p[2 * it.gravity + 1] - y) <= iconRadius }
                }
                if (touchedIcon == null) {
                    // The last sticker in the list is drawn on top, so searching from the end
                    // picks the topmost; a miss clears the selection.
                    val sticker = stickers.lastOrNull { it.contains(x, y) }
                    currentSticker = sticker
                    if (sticker != null) {
                        listener?.onStickerTouchedDown(sticker)
                        listener?.onStickerSelected(sticker)
                    } else {
                        listener?.onCanvasTouched()
                    }
                    invalidate()
                }
            }
            MotionEvent.ACTION_MOVE -> if (touchedIcon == null) {
                currentSticker?.let { moveBy(it, x - lastX, y - lastY) }
                lastX = x
                lastY = y
            }
            MotionEvent.ACTION_UP -> {
                touchedIcon?.iconEvent?.onActionUp(this, event)
                touchedIcon = null
            }
        }
        // Claiming every down is what makes this view receive the moves and the up that follow.
        return true
    }

    private fun moveBy(sticker: Sticker, dx: Float, dy: Float) {
        sticker.matrix.postTranslate(dx, dy)
        if (isConstrained) {
            val r = RectF(0f, 0f, sticker.width.toFloat(), sticker.height.toFloat())
            sticker.matrix.mapRect(r)
            // Example: width 500 and mapped bounds 480..580 give fixX = -80, pulling the right
            // edge back to 500. For a sticker wider than the view the left check wins and its left
            // edge sits at 0.
            val fixX = if (r.left < 0) -r.left else if (r.right > width) width - r.right else 0f
            val fixY = if (r.top < 0) -r.top else if (r.bottom > height) height - r.bottom else 0f
            sticker.matrix.postTranslate(fixX, fixY)
        }
        invalidate()
    }
}
