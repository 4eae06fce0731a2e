/*
 * Shows ShopItem rows in item_shop, with lists diffed through ShopItem.diffCallback. There is no
 * listener: a click posts the row's bound ShopItem on the default EventBus, where subscribers
 * registered for ShopItem events receive it.
 */
package com.quatatia.gramspacer.invitationmaker.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.quatatia.gramspacer.invitationmaker.R
import com.quatatia.gramspacer.invitationmaker.binding.ItemShopBinding
import com.quatatia.gramspacer.invitationmaker.h.ShopItem
import org.greenrobot.eventbus.EventBus

class ShopAdapter : ListAdapter<ShopItem, ShopAdapter.ShopViewHolder>(ShopItem.diffCallback) {

    override fun onBindViewHolder(holder: ShopViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShopViewHolder {
        // attachToParent is false because RecyclerView adds the row view itself.
        val binding: ItemShopBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.item_shop, parent, false)
        return ShopViewHolder(binding)
    }

    class ShopViewHolder(private val binding: ItemShopBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            // One handler per holder, set in init. It needs no position because it reads the item
            // back from the binding.
            binding.setClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    // The click uses the item currently held by the binding, so it follows
                    // rebinding. If nothing is bound yet, nothing is posted.
                    binding.getItem()?.let { EventBus.getDefault().post(it) }
                }
            })
        }

        fun bind(item: ShopItem) {
            // The item set here is the one the click handler later reads back and posts.
            binding.setItem(item)
            binding.executePendingBindings()
        }
    }
}
