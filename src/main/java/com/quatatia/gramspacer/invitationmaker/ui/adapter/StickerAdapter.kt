/*
 * Shows a list whose first row is a photo entry, with the stickers from stickerSource following it
 * one position later. Both holder types implement StickerItemHolder, so the payload bind can call
 * bindItem for a full bind or updateSelection for a selection change without knowing the type.
 * Sticker holders share the adapter's stickerSource list and index it with the position minus one.
 * Clicks from either holder type report the adapter position and the view type to onStickerClick.
 */
package com.quatatia.gramspacer.invitationmaker.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.quatatia.gramspacer.invitationmaker.R
import com.quatatia.gramspacer.invitationmaker.binding.StickerBinding
import com.quatatia.gramspacer.invitationmaker.binding.StickerPhotoBinding
import com.quatatia.gramspacer.invitationmaker.h.StickerItem
import jp.wasabeef.glide.transformations.BlurTransformation

class StickerAdapter(
        private val listener: ItemClickListener,
        private var stickerSource: MutableList<StickerItem>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // Position 0 is the photo entry; stickers follow it
    override fun getItemCount(): Int {
        return stickerSource.size + 1
    }

    override fun getItemViewType(position: Int): Int {
        // Type 0 is the photo entry and type 1 is a sticker. For example, position 3 is type 1 and
        // shows stickerSource[2].
        return if (position == 0) 0 else 1
    }

    /**
     * Empty: binding is done in the payload overload, and its super call reaches this method as a
     * no-op.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        super.onBindViewHolder(holder, position, payloads)
        // There are three cases. A first payload equal to 0 marks the row selected. Any other
        // first payload is read as a list whose second element is the new selected state, so a
        // payload of [anything, false] clears the selection. No payload runs a full bindItem.
        if (payloads.isNotEmpty()) {
            if (payloads[0] == 0) {
                (holder as StickerItemHolder).updateSelection(position, true)
            } else {
                val payload = payloads[0] as ArrayList<Any>
                (holder as StickerItemHolder).updateSelection(position, payload[1] as Boolean)
            }
        } else {
            (holder as StickerItemHolder).bindItem(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 0) {
            StickerPhotoViewHolder(
                    DataBindingUtil.inflate(
                            LayoutInflater.from(parent.context),
                            R.layout.item_sticker_photo,
                            parent,
                            false
                    ),
                    listener
            )
        } else {
            // Sticker holders receive the list object the adapter holds at creation time and read
            // the items through it when binding.
            StickerViewHolder(
                    DataBindingUtil.inflate(
                            LayoutInflater.from(parent.context),
                            R.layout.item_sticker,
                            parent,
                            false
                    ),
                    stickerSource,
                    listener
            )
        }
    }

    class StickerPhotoViewHolder(
            private val binding: StickerPhotoBinding,
            listener: ItemClickListener
    ) : RecyclerView.ViewHolder(binding.root), StickerItemHolder {

        init {
            binding.setClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    listener.onStickerClick(adapterPosition, itemViewType)
                }
            })
        }

        /**
         * The photo entry has no item data, so a full bind only shows it unselected; position is
         * ignored.
         */
        override fun bindItem(position: Int) {
            binding.setSelected(false)
            binding.executePendingBindings()
        }

        override fun updateSelection(position: Int, isSelected: Boolean) {
            binding.setSelected(isSelected)
            binding.executePendingBindings()
        }
    }

    class StickerViewHolder(private val binding: StickerBinding, private val stickerSource: MutableList<StickerItem>, listener: ItemClickListener) :
            RecyclerView.ViewHolder(binding.root), StickerItemHolder {

        init {
            binding.setClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    listener.onStickerClick(adapterPosition, itemViewType)
                }
            })
        }

        override fun bindItem(position: Int) {
            // Shifts past the photo entry at position 0, so adapter position 1 maps to
            // stickerSource[0].
            val pos = position - 1
            binding.setItem(stickerSource[pos])
            binding.setSelected(stickerSource[pos].isSelected)
            binding.setPro(stickerSource[pos].isPro)

            // For pro stickers, Glide also loads the sticker image into the pro background view,
            // center-cropped and passed through BlurTransformation(25). Non-pro rows skip this
            // load.
            if (stickerSource[pos].isPro) {
                Glide.with(binding.itemStickerProBg.context)
                        .load(stickerSource[pos].image)
                        .centerCrop()
                        .apply(RequestOptions.bitmapTransform(BlurTransformation(25)))
                        .into(binding.itemStickerProBg)
            }
            binding.executePendingBindings()
        }

        override fun updateSelection(position: Int, isSelected: Boolean) {
            binding.setSelected(isSelected)
            // Also re-applies the pro flag from stickerSource, using the same minus-one shift as
            // bindItem.
            binding.setPro(stickerSource[position - 1].isPro)
            binding.executePendingBindings()
        }
    }
}
