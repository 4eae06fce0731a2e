package com.quatatia.gramspacer.invitationmaker.h

import androidx.recyclerview.widget.h_2

/**
 * Both fields are part of equality, so items differing only in title are unequal.
 */
data class HomeBean(
    val src: Int,
    val title: String,
) {
    companion object {
        val diffCallback: h_2.d_2<HomeBean> =
            object : h_2.d_2<HomeBean>() {
                override fun a(
                    oldItem: HomeBean, newItem: HomeBean
                ): Boolean {
                    // Compares src and title together.
                    return oldItem == newItem
                }

                override fun b(
                    oldItem: HomeBean, newItem: HomeBean
                ): Boolean {
                    // Looks only at src, so a changed title alone reads as no difference.
                    return oldItem.src == newItem.src
                }
            }
    }
}
