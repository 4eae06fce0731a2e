/*
 * Shows the coin balance and the packs, and starts a purchase for each pack tapped. A tap reaches
 * onShopItemClick as an EventBus event, which arrives only between onStart and onStop; the
 * purchase callback toasts any message and reshows the balance.
 */
package com.quatatia.gramspacer.invitationmaker.ui

import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.quatatia.gramspacer.invitationmaker.R
import com.quatatia.gramspacer.invitationmaker.billing.GoldPackUtil
import com.quatatia.gramspacer.invitationmaker.binding.ShopBinding
import com.quatatia.gramspacer.invitationmaker.h.ShopItem
import com.quatatia.gramspacer.invitationmaker.h.StickerRepository
import com.quatatia.gramspacer.invitationmaker.ui.adapter.ShopAdapter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ShopActivity : AppCompatActivity() {
    private lateinit var binding: ShopBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_shop)
        binding.setText(GoldPackUtil.coins.toString())
        binding.recyclerView.adapter = ShopAdapter().apply { submitList(StickerRepository.getTemplates()) }
        binding.button.setOnClickListener { finish() }
    }

    override fun onStart() {
        super.onStart()
        // Registering here and unregistering in onStop limits events to the time the screen is
        // visible; a tap posted while stopped isn't delivered here.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    /** A tapped pack (posted by ShopAdapter) starts its purchase. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShopItemClick(item: ShopItem) {
        // The balance text is refreshed on every callback, with or without a message; a null
        // message shows no toast.
        GoldPackUtil.purchase(this, item.packageName) { message ->
            message?.let { Toast.makeText(this, it, Toast.LENGTH_SHORT).show() }
            binding.setText(GoldPackUtil.coins.toString())
        }
    }
}
