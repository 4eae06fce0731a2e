/*
 * Runs a three-step editing screen: step 0 picks a background colour, step 1 adds drawable or
 * picked-image stickers, and step 2 adds text stickers; pressing next on step 2 asks for storage
 * permission and then saves a capture of the photo group. The data-bound step value decides which
 * title and which adapter the shared stickerList RecyclerView shows, and the next and back buttons
 * move it up and down. Adapters report taps back through onItemClick and onStickerClick, and pro
 * stickers go through a pay popup whose unlock comes back in onStickerUnlocked. Text stickers take
 * the font and colour chosen in the input popup, and the alignment buttons act on the last
 * selected text sticker.
 */
package com.quatatia.gramspacer.invitationmaker.ui

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.Layout
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.Toast

import androidx.annotation.DrawableRes
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil

import com.quatatia.gramspacer.invitationmaker.MyApplication
import com.quatatia.gramspacer.invitationmaker.R
import com.quatatia.gramspacer.invitationmaker.billing.GoldPackUtil
import com.quatatia.gramspacer.invitationmaker.binding.EditPageBinding
import com.quatatia.gramspacer.invitationmaker.binding.PopInputBinding
import com.quatatia.gramspacer.invitationmaker.binding.PopPayBinding
import com.quatatia.gramspacer.invitationmaker.h.ColorBean
import com.quatatia.gramspacer.invitationmaker.h.FontBean
import com.quatatia.gramspacer.invitationmaker.h.StickerItem
import com.quatatia.gramspacer.invitationmaker.h.StickerRepository
import com.quatatia.gramspacer.invitationmaker.settings.baseValue
import com.quatatia.gramspacer.invitationmaker.textsticker.DeleteIconEvent
import com.quatatia.gramspacer.invitationmaker.textsticker.DrawableSticker
import com.quatatia.gramspacer.invitationmaker.textsticker.FlipIconEvent
import com.quatatia.gramspacer.invitationmaker.textsticker.Sticker
import com.quatatia.gramspacer.invitationmaker.textsticker.StickerIcon
import com.quatatia.gramspacer.invitationmaker.textsticker.StickerView
import com.quatatia.gramspacer.invitationmaker.textsticker.TextSticker
import com.quatatia.gramspacer.invitationmaker.ui.adapter.EditAdapter
import com.quatatia.gramspacer.invitationmaker.ui.adapter.ItemClickListener
import com.quatatia.gramspacer.invitationmaker.ui.adapter.PopColorAdapter
import com.quatatia.gramspacer.invitationmaker.ui.adapter.PopFontAdapter
import com.quatatia.gramspacer.invitationmaker.ui.adapter.StickerAdapter
import com.quatatia.gramspacer.invitationmaker.ui.view.FontTextView
import com.quatatia.gramspacer.invitationmaker.ui.view.ItemSpacingDecoration
import com.quatatia.gramspacer.invitationmaker.util.KeyboardUtil
import com.quatatia.gramspacer.invitationmaker.util.PhotoHelper
import com.google.android.material.snackbar.Snackbar
import com.permissionx.guolindev.PermissionX
import com.permissionx.guolindev.callback.RequestCallback

class EditActivity : AppCompatActivity(), ItemClickListener, GoldPackUtil.PurchaseListener {
    /**
     * Bound in onCreate, before any listener can fire, so every other method can use it without a
     * check.
     */
    private lateinit var binding: EditPageBinding
    /**
     * Replaced each time showTextInputPopup runs, so the colour and font handlers always update
     * the EditText of the popup currently open.
     */
    private lateinit var popBinding: PopInputBinding
    private lateinit var headerAdapter: StickerAdapter
    /**
     * Colour choices for text stickers; reloaded with a new list each time the input popup opens,
     * and indexed by colorSelectedPosition.
     */
    private lateinit var popColorList: MutableList<ColorBean>
    private lateinit var fontList: MutableList<FontBean>
    /**
     * Ordered by sticker panel index, which is one less than the adapter position used by the
     * click and unlock handlers (adapter position p maps to stickerList[p - 1]).
     */
    private lateinit var stickerList: MutableList<StickerItem>

    /**
     * Holds one Boolean per sticker prefKey; onStickerUnlocked writes false there when a sticker
     * is unlocked.
     */
    private val preferences by lazy {
        MyApplication.instance.getSharedPreferences("charge", Context.MODE_PRIVATE)
    }
    private val photoHelper by lazy { PhotoHelper() }
    private val bgAdapter by lazy { EditAdapter(this) }
    private val colorAdapter by lazy { PopColorAdapter(this) }
    private val fontAdapter by lazy { PopFontAdapter(this) }
    /**
     * Background colours for step 0; its isSelected flags are kept so that only the entry at
     * bgSelectedPosition is true.
     */
    private val colorList by lazy { StickerRepository.getColors() }

    private var bgSelectedPosition = 0
    /**
     * Adapter position of the selected sticker, or -1 while none is selected; it is one ahead of
     * the stickerList index.
     */
    private var selectedStickerPosition: Int = -1
    private var colorSelectedPosition = 0
    private var fontSelectedPosition = 0

    private lateinit var textSticker: TextSticker

    /**
     * Target of the alignment buttons; it is set when a text sticker is added or selected, and
     * cleared when a drawable sticker is selected.
     */
    private var currentTextSticker: TextSticker? = null

    /**
     * Configure the sticker view appearance, icons, and constraints.
     */
    private fun setupStickerView() {
        // Attaches the delete and flip actions as the sticker view's only two corner icons.
        val deleteIcon = StickerIcon(
            ContextCompat.getDrawable(this, R.drawable.delete),
            0
        ).apply { iconEvent = DeleteIconEvent() }

        val flipIcon = StickerIcon(
            ContextCompat.getDrawable(this, R.drawable.extrude),
            3
        ).apply { iconEvent = FlipIconEvent() }

        binding.stickerView.apply {
            icons = listOf(deleteIcon, flipIcon)
            setBackgroundColor(Color.TRANSPARENT)
            isLocked = false
            // Constrained mode is switched on here, and the view starts unlocked so stickers can
            // be moved right away.
            isConstrained = true
        }
    }

    private fun addDrawableSticker(@DrawableRes drawableId: Int) {
        val drawable = ContextCompat.getDrawable(this, drawableId)
        // A null drawable for the resource id is skipped silently, so no sticker is added.
        drawable?.let { binding.stickerView.addSticker(DrawableSticker(it)) }
    }

    private fun addImageSticker(uri: Uri) {
        // Failures to open or decode the stream are thrown to the caller; onActivityResult catches
        // them and only prints them.
        val inputStream = contentResolver.openInputStream(uri)
        // use closes the stream even when decoding throws.
        val bitmap = inputStream.use { BitmapFactory.decodeStream(it) }
        val drawable = BitmapDrawable(resources, bitmap)
        binding.stickerView.addSticker(DrawableSticker(drawable))
    }

    private fun addTextSticker(text: String) {
        // Uses fontList and popColorList, so it must only run after showTextInputPopup has set
        // them up; the popup's current font and colour choices become the sticker's style.
        textSticker = TextSticker(this).apply {
            // background transparent
            ContextCompat.getDrawable(applicationContext, R.drawable.transparent_bg)
                ?.let { setDrawable(it) }

            // set initial text & appearance
            setText(text)
            textSize = 24f
            typeface = Typeface.createFromAsset(assets, fontList[fontSelectedPosition].font)
            setTextColor(ContextCompat.getColor(this@EditActivity, popColorList[colorSelectedPosition].color))
            setAlignment(Layout.Alignment.ALIGN_CENTER)

            // re-layout after styling
            updateLayout()
        }
        // The new sticker also becomes currentTextSticker, so the alignment buttons apply to it
        // straight away.
        binding.stickerView.addSticker(textSticker)

        currentTextSticker = textSticker
    }

    /** Go back one editing step; leaves the screen on the first one. */
    private fun handleEditTab() {
        // step is set to 0 in onCreate before this listener is attached, so the non-null assertion
        // holds; a value above 2 falls through with no effect.
        when (binding.step!!) {
            0 -> onBackPressed()
            1 -> {
                binding.titleText.text = getString(R.string.background)
                // Going back to step 0 restores the background adapter that the next button
                // replaced with headerAdapter.
                binding.stickerList.adapter = bgAdapter
                binding.step = 0
            }

            // Going from step 2 back to step 1 only changes the title, because the list still holds
            // headerAdapter from the forward move.
            2 -> {
                binding.titleText.text = getString(R.string.sticker)
                binding.step = 1
            }
        }
    }

    /** Request WRITE_EXTERNAL_STORAGE and continue with [pickPhoto] when granted. */
    private fun requestStoragePermission(activity: AppCompatActivity) {
        // PermissionX runs the request and reports the combined result in onResult.
        PermissionX
            .init(activity)
            .permissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
            .request(object : RequestCallback {
                override fun onResult(
                    allGranted: Boolean,
                    grantedList: List<String>,
                    deniedList: List<String>
                ) {
                    // Only a full grant starts the capture; any denial shows a long toast and
                    // nothing is saved.
                    if (allGranted) {
                        pickPhoto()
                    } else {
                        Toast.makeText(
                            this@EditActivity,
                            "These permissions are denied write external storage",
                            Toast.LENGTH_LONG
                        ).show()
                    }
                }
            })
    }

    /** Lock the stickers, turn the photo group into a bitmap and hand it to the photo helper. */
    private fun pickPhoto() {
        // The sticker view stays locked until the capture callback has saved the bitmap; onResume
        // also unlocks it when the screen comes back.
        binding.stickerView.isLocked = true
        photoHelper.capture(binding.photoGroup) { result: Bitmap ->
            photoHelper.save(this, result)
            binding.stickerView.isLocked = false
        }
    }

    /** Show text input popup; tapping OK inserts the text sticker. */
    private fun showTextInputPopup() {
        // Kept up to date by the TextWatcher below and read when OK is tapped, so it always holds
        // the EditText's latest content.
        var text = ""

        // Clear old data before (re)initializing
        if (this::popColorList.isInitialized) popColorList.clear()
        if (this::fontList.isInitialized) fontList.clear()

        // A fresh font and colour list with both selections reset to index 0 means each popup
        // opens with the first font and colour selected.
        fontList = StickerRepository.getFonts()
        popColorList = StickerRepository.getColors()
        colorSelectedPosition = 0
        fontSelectedPosition = 0

        popBinding = PopInputBinding.inflate(layoutInflater)
        // MATCH_PARENT for width and height fills the window, and focusable true lets the EditText
        // receive the keyboard.
        val popup = PopupWindow(popBinding.root, MATCH_PARENT, MATCH_PARENT, true)

        // Events
        popBinding.closeButton.setOnClickListener { popup.dismiss() }
        // An empty text shows a hint and adds nothing; in every case the popup closes afterwards.
        popBinding.okButton.setOnClickListener {
            if (text.isEmpty()) {
                Snackbar.make(binding.root, getString(R.string.input_text), Snackbar.LENGTH_SHORT).show()
            } else {
                // simple length guard
                if (text.length > 30) {
                    Snackbar.make(binding.root, getString(R.string.too_long), Snackbar.LENGTH_SHORT).show()
                    text = text.substring(0, 30)
                }
                addTextSticker(text)
            }
            popup.dismiss()
        }

        // EditText
        popBinding.editText.apply {
            typeface = Typeface.createFromAsset(assets, "Arial Rounded Bold.ttf")
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, i: Int, i1: Int, i2: Int) {}
                override fun onTextChanged(s: CharSequence?, i: Int, i1: Int, i2: Int) {
                    text = s.toString()
                }
                override fun afterTextChanged(s: Editable?) {}
            })
            // Focus is requested here so that KeyboardUtil.show below has a focused field to open
            // the keyboard for.
            setFocusable(true)
            setFocusableInTouchMode(true)
            requestFocus()
        }

        // Lists
        popBinding.colorList.adapter = colorAdapter.apply { submitList(popColorList) }
        popBinding.fontList.adapter = fontAdapter.apply { submitList(fontList) }

        KeyboardUtil.show(popBinding.editText)
        popup.setClippingEnabled(false)
        popup.showAtLocation(findViewById<ConstraintLayout>(R.id.edit_root), Gravity.CENTER, 0, 0)
    }

    /** Show unlock dialog for locked stickers. */
    private fun showPayPopup(position: Int) {
        val payBinding = PopPayBinding.inflate(layoutInflater)
        val popup = PopupWindow(payBinding.root, MATCH_PARENT, MATCH_PARENT, true)
        // The unlock price comes from baseValue; the text below checks the current coin balance
        // against it.
        val cost = baseValue

        // The balance is read once when the popup opens; the pay button compares this saved value,
        // not a fresh read.
        val coins = GoldPackUtil.coins
        payBinding.closeButton.setOnClickListener { popup.dismiss() }

        payBinding.suggestionText.text =
            if (GoldPackUtil.coins < cost)
                getString(R.string.coins_not_enough)
            else
                getString(R.string.cost_d_coin, cost)

        payBinding.payButton.setOnClickListener {
            // When coins are short the button opens the shop; otherwise it asks GoldPackUtil to
            // unlock the sticker at this adapter position.
            if (coins < cost) {
                startActivity(Intent(this, ShopActivity::class.java))
            } else {
                GoldPackUtil.unlock(this, position)
            }
            popup.dismiss()
        }

        popup.setClippingEnabled(false)
        popup.showAtLocation(findViewById<ConstraintLayout>(R.id.edit_root), Gravity.CENTER, 0, 0)
    }


    /** Open system image picker. */
    private fun openImagePicker() {
        val pick = Intent().apply {
            type = "image/*"
            action = Intent.ACTION_GET_CONTENT
        }
        // Request code 53 is the one onActivityResult checks before adding the picked image.
        startActivityForResult(Intent.createChooser(pick, "Select Picture"), 53)
    }

    /** Unlock the sticker at [position], store that in the preferences and apply it. */
    override fun onStickerUnlocked(position: Int) {
        // position is an adapter position, so the sticker lives at index position - 1; clearing
        // isPro and saving false under its key keeps it unlocked.
        val stickerPrefKey = stickerList[position - 1].prefKey
        stickerList[position - 1].isPro = false
        preferences.edit().putBoolean(stickerPrefKey, false).apply()
        // Selects the sticker in the grid and adds it to the canvas, the same steps a tap on an
        // unlocked sticker takes.
        updateStickerSelection(position)
        addDrawableSticker(stickerList[position - 1].image)
    }

    /** Update selection UI in the sticker gallery grid. */
    fun updateStickerSelection(position: Int) {
        // Each change payload is [1, newSelectedState], which lets the adapter update just the
        // selection state of that item.
        val changeSelectedStickerPayload = 1
        val changeSelectedPayloads = ArrayList<Any>(2)
        val changeUnselectedPayloads = ArrayList<Any>(2)
        val stickerPosition = position - 1

        // Selected: flip state
        stickerList[stickerPosition]
            .isSelected = !stickerList[stickerPosition].isSelected

        // Unselect previous if any
        if (selectedStickerPosition != -1) {
            val prevIndex = selectedStickerPosition - 1
            stickerList[prevIndex]
                .isSelected = !stickerList[prevIndex].isSelected
            changeUnselectedPayloads.add(changeSelectedStickerPayload)
            changeUnselectedPayloads.add(stickerList[prevIndex].isSelected)
            headerAdapter.notifyItemChanged(selectedStickerPosition, changeUnselectedPayloads)
        }

        // Apply to current
        changeSelectedPayloads.add(changeSelectedStickerPayload)
        changeSelectedPayloads.add(stickerList[stickerPosition].isSelected)

        headerAdapter.notifyItemChanged(position, changeSelectedPayloads)

        // Stored as an adapter position, matching the -1 sentinel check above.
        selectedStickerPosition = position
    }

    /** Unified click handler for list items across adapters. */
    override fun onItemClick(position: Int, view: View) {
        when (view.id) {
            R.id.item_edit_bg -> {
                // Each list keeps exactly one selected entry at its saved index, so flipping both
                // the tapped and the old entry moves the selection. For example, old 0 and tap 2
                // sets colorList[2] true and colorList[0] false, then repaints both and stores 2.
                // Tapping the current item does nothing.
                if (position != bgSelectedPosition) {
                    // swap the selection
                    colorList[position].isSelected = !colorList[position].isSelected
                    colorList[bgSelectedPosition].isSelected = !colorList[bgSelectedPosition].isSelected

                    bgAdapter.notifyItemChanged(position, 0)
                    bgAdapter.notifyItemChanged(bgSelectedPosition, 0)
                    binding.backgroundImage.setBackgroundResource(colorList[position].color)
                    bgSelectedPosition = position
                }
            }

            R.id.pop_color_item -> {
                if (position != colorSelectedPosition) {
                    popColorList[position].isSelected = !popColorList[position].isSelected
                    popColorList[colorSelectedPosition].isSelected = !popColorList[colorSelectedPosition].isSelected

                    colorAdapter.notifyItemChanged(position, 0)
                    colorAdapter.notifyItemChanged(colorSelectedPosition, 0)
                    // Only the popup's EditText is recoloured here; the chosen index is applied to
                    // a sticker later by addTextSticker.
                    popBinding.editText.setTextColor(ContextCompat.getColor(this, popColorList[position].color))
                    colorSelectedPosition = position
                }
            }

            R.id.pop_font_item -> {
                if (position != fontSelectedPosition) {
                    fontList[position].isSelected = !fontList[position].isSelected
                    fontList[fontSelectedPosition].isSelected = !fontList[fontSelectedPosition].isSelected

                    fontAdapter.notifyItemChanged(position, 0)
                    fontAdapter.notifyItemChanged(fontSelectedPosition, 0)
                    fontSelectedPosition = position
                    // The preview font follows the selection the same way; addTextSticker loads
                    // the same asset for the new sticker.
                    popBinding.editText.typeface = Typeface.createFromAsset(assets, fontList[position].font)
                }
            }
        }
    }

    /** Click routing for the upload tile and the sticker tiles. */
    override fun onStickerClick(position: Int, type: Int) {
        // Type 0 opens the image picker; type 1 is a sticker tile whose stickerList index is
        // position - 1.
        when (type) {
            0 -> openImagePicker()
            1 -> {
                if (position != selectedStickerPosition) {
                    // A pro sticker stops at the pay popup and is not added; onStickerUnlocked
                    // adds it once it is unlocked.
                    if (stickerList[position - 1].isPro) {
                        showPayPopup(position)
                        return
                    }
                    updateStickerSelection(position)
                }
                // Tapping the already selected sticker skips the selection update but still adds
                // another copy to the canvas.
                addDrawableSticker(stickerList[position - 1].image)
            }
        }
    }

    /** Adds the picked image as a sticker. */
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == RESULT_OK) {
            // Resolve picked URI safely (may be null if unavailable)
            val uri: Uri? = when {
                data == null -> null
                data.clipData == null -> data.data
                data.clipData!!.itemCount > 0 -> data.clipData!!.getItemAt(0).uri
                else -> null
            }

            // Only results for request 53 with a URI are handled; a decode or stream failure is
            // printed and no sticker is added.
            if (requestCode == 53 && uri != null) {
                try {
                    addImageSticker(uri)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView<EditPageBinding>(this, R.layout.activity_edit)

        // data: sticker list
        val editPosition = intent.getIntExtra("EDIT_POSITION", 0)
        stickerList = if (editPosition >= 0)
            StickerRepository.getStickersForGroup(editPosition)
        else
            StickerRepository.getAllStickers()
        // sticker panel header
        headerAdapter = StickerAdapter(this, stickerList)

        // default sticker view behavior (lock/constraints/icons)
        setupStickerView()

        // Editing step (0: background, 1: stickers, 2: text)
        binding.step = 0

        // back button
        binding.backButton.setOnClickListener { handleEditTab() }

        // text editor top bar (add text/alignment)
        val tab = binding.editTextLayout
        tab.findViewById<FontTextView>(R.id.edit_add_text).setOnClickListener { showTextInputPopup() }
        tab.findViewById<ImageView>(R.id.edit_align_left).setOnClickListener {
            // With no text sticker selected, the alignment tap only redraws the view; updateLayout
            // re-measures the sticker after the alignment changes.
            currentTextSticker?.let { ts ->
                ts.setAlignment(Layout.Alignment.ALIGN_NORMAL)
                ts.updateLayout()
            }
            binding.stickerView.invalidate()
        }
        tab.findViewById<ImageView>(R.id.edit_align_center).setOnClickListener {
            currentTextSticker?.let { ts ->
                ts.setAlignment(Layout.Alignment.ALIGN_CENTER)
                ts.updateLayout()
            }
            binding.stickerView.invalidate()
        }
        tab.findViewById<ImageView>(R.id.edit_align_right).setOnClickListener {
            currentTextSticker?.let { ts ->
                ts.setAlignment(Layout.Alignment.ALIGN_OPPOSITE)
                ts.updateLayout()
            }
            binding.stickerView.invalidate()
        }

        binding.nextButton.setOnClickListener {
            // The step moves forward only while below 2. On step 2 the button starts the
            // permission request and capture each time, and the step stays 2.
            val next = binding.step
            when (next) {
                0 -> {
                    binding.titleText.text = getString(R.string.sticker)
                    // The sticker grid replaces the background list in the shared RecyclerView;
                    // handleEditTab puts bgAdapter back when going from step 1 to step 0.
                    binding.stickerList.adapter = headerAdapter
                }
                1 -> {
                    binding.titleText.text = getString(R.string.text)
                }
                2 -> requestStoragePermission(this)
            }
            if (next != null) {
                if (next < 2) binding.step = next + 1
            }
        }
        binding.stickerView.setOnStickerOperationListener(object : StickerView.OnStickerOperationListener {
            override fun onStickerTouchedDown(sticker: Sticker) {}

            override fun onCanvasTouched() {}

            // Only TextSticker selections keep an alignment target; choosing any other sticker
            // clears it.
            override fun onStickerSelected(sticker: Sticker) {
                if (sticker is TextSticker) {
                    currentTextSticker = sticker
                } else {
                    // only text stickers take the alignment controls
                    currentTextSticker = null
                }
            }
        })

        // initial content/decor
        binding.stickerList.adapter = bgAdapter
        // The decoration is added once here and stays on the RecyclerView through all later
        // adapter swaps.
        binding.stickerList.addItemDecoration(ItemSpacingDecoration(2))
        bgAdapter.submitList(colorList)
    }

    /** Unlock the stickers when returning to this screen. */
    override fun onResume() {
        super.onResume()
        // Undoes the lock set in pickPhoto in case the screen was left before the capture callback
        // ran.
        binding.stickerView.isLocked = false
    }
}
