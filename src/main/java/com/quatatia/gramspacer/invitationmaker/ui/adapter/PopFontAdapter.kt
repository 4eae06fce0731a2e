/*
 * Shows FontBean items in item_pop_font rows, with lists diffed through FontBean.diffCallback.
 * Every bind sets the full item on the binding, because there is no partial update path. Clicks go
 * to the listener with the holder's adapter position and the clicked view.
 */
package com.quatatia.gramspacer.invitationmaker.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.quatatia.gramspacer.invitationmaker.R
import com.quatatia.gramspacer.invitationmaker.binding.PopFontBinding
import com.quatatia.gramspacer.invitationmaker.h.FontBean

class PopFontAdapter(private val listener: ItemClickListener) :
        ListAdapter<FontBean, PopFontAdapter.PopFontViewHolder>(FontBean.diffCallback) {

    override fun onBindViewHolder(holder: PopFontViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PopFontViewHolder {
        return PopFontViewHolder(
                DataBindingUtil.inflate(
                        LayoutInflater.from(parent.context),
                        R.layout.item_pop_font,
                        parent,
                        false
                ),
                listener
        )
    }

    class PopFontViewHolder(private val binding: PopFontBinding, listener: ItemClickListener) : RecyclerView.ViewHolder(binding.root) {

        init {
            // The handler is attached once in init because holders are reused across positions,
            // and adapterPosition is resolved only when the click happens.
            binding.setClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    listener.onItemClick(adapterPosition, view)
                }
            })
        }

        fun bind(item: FontBean) {
            binding.setItem(item)
            // Runs the binding immediately, so the row shows the new font item within the same
            // frame.
            binding.executePendingBindings()
        }
    }
}
