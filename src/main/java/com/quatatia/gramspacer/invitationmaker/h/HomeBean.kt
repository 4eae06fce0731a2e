/*
 * Pairs a drawable resource id with a display title for a list. Its DiffUtil callback treats items
 * with the same resource id as the same item, and uses data-class equality of id and title for
 * content.
 */
package com.quatatia.gramspacer.invitationmaker.h

import androidx.recyclerview.widget.DiffUtil

data class HomeBean(
    val src: Int,
    val title: String,
) {
    companion object {
        val diffCallback: DiffUtil.ItemCallback<HomeBean> =
            object : DiffUtil.ItemCallback<HomeBean>() {
                override fun areContentsTheSame(
                    oldItem: HomeBean, newItem: HomeBean
                ): Boolean {
                    return oldItem == newItem
                }

                override fun areItemsTheSame(
                    oldItem: HomeBean, newItem: HomeBean
                ): Boolean {
                    return oldItem.src == newItem.src
                }
            }
    }
}
