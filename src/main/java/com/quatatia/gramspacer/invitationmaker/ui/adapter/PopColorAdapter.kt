/*
 * Lists ColorBean items in item_pop_color rows and supports updating just the selected state of a
 * row. Lists are diffed with ColorBean.diffCallback. All binding happens in the payload overload,
 * which chooses between a selection-only refresh and a full bind of the item. The click handler is
 * set once per holder and sends the holder's adapter position and the clicked view to the
 * listener.
 */
package com.quatatia.gramspacer.invitationmaker.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.quatatia.gramspacer.invitationmaker.R
import com.quatatia.gramspacer.invitationmaker.binding.PopColorBinding
import com.quatatia.gramspacer.invitationmaker.h.ColorBean

class PopColorAdapter(private val listener: ItemClickListener
) : ListAdapter<ColorBean, PopColorAdapter.PopColorViewHolder>(ColorBean.diffCallback) {


    override fun onBindViewHolder(holder: PopColorViewHolder, position: Int, payloads: List<Any>) {
        super.onBindViewHolder(holder, position, payloads)
        // Only a first payload equal to 0 takes the light path: notifyItemChanged(2, 0) re-reads
        // item 2's isSelected and leaves the rest of its binding alone. Every other case,
        // including no payloads, rebinds the whole item.
        if (payloads.isNotEmpty() && payloads[0] == 0) {
            holder.setSelected(getItem(position).isSelected)
        } else {
            holder.bind(getItem(position))
        }
    }

    /**
     * No body: binding lives in the payload overload, whose super call reaches this method and
     * does nothing.
     */
    override fun onBindViewHolder(holder: PopColorViewHolder, position: Int) {
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PopColorViewHolder {
        return PopColorViewHolder(
                DataBindingUtil.inflate(
                        LayoutInflater.from(parent.context),
                        R.layout.item_pop_color,
                        parent,
                        false
                ),
                listener
        )
    }

    class PopColorViewHolder(private val binding: PopColorBinding, listener: ItemClickListener) : RecyclerView.ViewHolder(binding.root) {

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

        /**
         * Leaves the bound item untouched and changes only the selected variable.
         */
        fun setSelected(selected: Boolean) {
            binding.setSelected(selected)
            binding.executePendingBindings()
        }

    }
}
