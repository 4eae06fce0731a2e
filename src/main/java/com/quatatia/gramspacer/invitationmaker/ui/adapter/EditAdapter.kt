/*
 * Shows ColorBean items in item_edit rows and offers a cheaper path that changes only a row's
 * selected state. ListAdapter diffs submitted lists with ColorBean.diffCallback. Every bind goes
 * through the payload overload, which either refreshes the selection flag or binds the whole item.
 * Clicks reach the listener with the holder's current adapter position and the clicked view.
 */
package com.quatatia.gramspacer.invitationmaker.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.quatatia.gramspacer.invitationmaker.R
import com.quatatia.gramspacer.invitationmaker.binding.ItemEditBinding
import com.quatatia.gramspacer.invitationmaker.h.ColorBean

class EditAdapter(private val listener: ItemClickListener) :
        ListAdapter<ColorBean, EditAdapter.EditViewHolder>(ColorBean.diffCallback) {

    override fun onBindViewHolder(holder: EditViewHolder, position: Int, payloads: List<Any>) {
        super.onBindViewHolder(holder, position, payloads)
        // A first payload equal to 0 marks a selection-only change, so notifyItemChanged(3, 0)
        // just redraws row 3's selection. No payload, or any other first payload, rebinds the
        // whole item.
        if (payloads.isNotEmpty() && payloads[0] == 0) {
            holder.setSelected(getItem(position).isSelected)
        } else {
            holder.bind(getItem(position))
        }
    }

    /**
     * Empty: the payload overload above does all the binding, and its super call lands here as a
     * no-op.
     */
    override fun onBindViewHolder(holder: EditViewHolder, position: Int) {
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EditViewHolder {
        return EditViewHolder(
                DataBindingUtil.inflate(
                        LayoutInflater.from(parent.context),
                        R.layout.item_edit,
                        parent,
                        false
                ),
                listener
        )
    }

    class EditViewHolder(private val binding: ItemEditBinding, listener: ItemClickListener) : RecyclerView.ViewHolder(binding.root) {

        init {
            binding.setClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    listener.onItemClick(adapterPosition, view)
                }
            })
        }

        fun bind(item: ColorBean) {
            binding.setItem(item)
            binding.setSelected(item.isSelected)
            binding.executePendingBindings()
        }

        fun setSelected(selected: Boolean) {
            binding.setSelected(selected)
            binding.executePendingBindings()
        }
    }
}
