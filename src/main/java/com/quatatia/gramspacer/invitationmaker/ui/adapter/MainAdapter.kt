/*
 * Shows HomeBean items in item_main rows and diffs submitted lists with HomeBean.diffCallback, so
 * only changed rows rebind. Each holder sets one click handler when it is created. That handler
 * reports the holder's current adapter position and the clicked view to the listener.
 */
package com.quatatia.gramspacer.invitationmaker.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.quatatia.gramspacer.invitationmaker.R
import com.quatatia.gramspacer.invitationmaker.binding.MainBinding
import com.quatatia.gramspacer.invitationmaker.h.HomeBean

class MainAdapter(private val listener: ItemClickListener) :
        ListAdapter<HomeBean, MainAdapter.MainViewHolder>(HomeBean.diffCallback) {

    override fun onBindViewHolder(holder: MainViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MainViewHolder {
        return MainViewHolder(
                DataBindingUtil.inflate(
                        LayoutInflater.from(parent.context),
                        R.layout.item_main,
                        parent,
                        false
                ),
                listener
        )
    }

    class MainViewHolder(private val binding: MainBinding, listener: ItemClickListener) : RecyclerView.ViewHolder(binding.root) {

        init {
            binding.setClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    // adapterPosition is read at click time, so it follows any moves made after
                    // the holder was bound.
                    listener.onItemClick(adapterPosition, view)
                }
            })
        }

        fun bind(item: HomeBean) {
            binding.setItem(item)
            // executePendingBindings applies the new item immediately instead of on the next
            // frame, so a recycled row does not keep showing its previous item.
            binding.executePendingBindings()
        }
    }
}
