/*
 * Pairs a color value with a mutable selection flag for a selectable list. Its DiffUtil callback
 * compares whole items for content changes but matches item identity by the selection flag alone.
 */
package com.quatatia.gramspacer.invitationmaker.h

import androidx.recyclerview.widget.DiffUtil

data class ColorBean(
    val color: Int,
    var isSelected: Boolean,
) {
    companion object {
        val diffCallback: DiffUtil.ItemCallback<ColorBean> =
            object : DiffUtil.ItemCallback<ColorBean>() {
                override fun areContentsTheSame(
                    oldItem: ColorBean, newItem: ColorBean
                ): Boolean {
                    return oldItem == newItem
                }

                override fun areItemsTheSame(
                    oldItem: ColorBean, newItem: ColorBean
                ): Boolean {
                    return oldItem.isSelected == newItem.isSelected
                }

            }
    }
}
