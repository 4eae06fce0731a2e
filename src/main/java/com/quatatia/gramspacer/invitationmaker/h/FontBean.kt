/*
 * Pairs a font file name with a mutable selection flag for a selectable list. Its DiffUtil
 * callback uses full data-class equality for contents and matches item identity by the selection
 * flag alone.
 */
package com.quatatia.gramspacer.invitationmaker.h

import androidx.recyclerview.widget.DiffUtil

data class FontBean(
    val font: String,
    var isSelected: Boolean,
) {
    companion object {
        val diffCallback: DiffUtil.ItemCallback<FontBean> =
            object : DiffUtil.ItemCallback<FontBean>() {
                override fun areContentsTheSame(
                    oldItem: FontBean, newItem: FontBean
                ): Boolean {
                    return oldItem == newItem
                }

                override fun areItemsTheSame(
                    oldItem: FontBean, newItem: FontBean
                ): Boolean {
                    return oldItem.isSelected == newItem.isSelected
                }

            }
    }
}
