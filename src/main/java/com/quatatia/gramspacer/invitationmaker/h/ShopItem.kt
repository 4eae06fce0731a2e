package com.quatatia.gramspacer.invitationmaker.h

import androidx.recyclerview.widget.DiffUtil

/**
 * One coin pack of the shop: its label, price and the product id billing sells it under.
 */
data class ShopItem(
    val label: String,
    val price: String,
    val packageName: String,
) {
    companion object {
        val diffCallback: DiffUtil.ItemCallback<ShopItem> =
            object : DiffUtil.ItemCallback<ShopItem>() {
                override fun areContentsTheSame(oldItem: ShopItem, newItem: ShopItem): Boolean {
                    return oldItem == newItem
                }

                override fun areItemsTheSame(oldItem: ShopItem, newItem: ShopItem): Boolean {
                    return oldItem.packageName == newItem.packageName
                }
            }
    }
}
