/*
 * Shows the home list and sends a tap on an item to the editor with that item's position; the shop
 * button opens the shop.
 */
package com.quatatia.gramspacer.invitationmaker.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.quatatia.gramspacer.invitationmaker.R
import com.quatatia.gramspacer.invitationmaker.binding.HomeFragmentBinding
import com.quatatia.gramspacer.invitationmaker.h.StickerRepository
import com.quatatia.gramspacer.invitationmaker.ui.adapter.ItemClickListener
import com.quatatia.gramspacer.invitationmaker.ui.adapter.MainAdapter

/** The home tab: the templates; a tap opens the editor on that template's sticker group. */
class HomeFragment : Fragment(), ItemClickListener {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<HomeFragmentBinding>(inflater, R.layout.fragment_home, container, false)
        // The list is submitted once, when the view is created.
        binding.recyclerView.adapter = MainAdapter(this).apply { submitList(StickerRepository.getHomeItems()) }
        binding.shopButton.setOnClickListener { startActivity(Intent(context, ShopActivity::class.java)) }
        return binding.root
    }

    override fun onItemClick(position: Int, view: View) {
        // MainActivity's add button sends -1 under this same key.
        startActivity(Intent(context, EditActivity::class.java).putExtra("EDIT_POSITION", position))
    }
}
