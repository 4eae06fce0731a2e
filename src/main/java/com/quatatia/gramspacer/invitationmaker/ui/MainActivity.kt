/*
 * Sets up the launcher screen, swaps the home and setting tabs into nav_host_fragment and opens
 * the editor with EDIT_POSITION -1 from the add button.
 */
package com.quatatia.gramspacer.invitationmaker.ui

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.pelmezo.mylibrary.AdCode
import com.quatatia.gramspacer.invitationmaker.R
import com.quatatia.gramspacer.invitationmaker.binding.MainActivityBinding

/** The launcher: the home and setting tabs in nav_host_fragment; add opens the editor on all stickers. */
class MainActivity : AppCompatActivity() {
    private lateinit var binding: MainActivityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView<MainActivityBinding>(this, R.layout.activity_main)
        AdCode.init(this, null)

        // Each tap builds a new fragment and replaces the current one, even when that tab is
        // already shown.
        showTab(HomeFragment(), true)
        binding.homeButton.setOnClickListener { showTab(HomeFragment(), true) }
        binding.settingButton.setOnClickListener { showTab(SettingFragment(), false) }
        binding.addButton.setOnClickListener {
            startActivity(Intent(this, EditActivity::class.java).putExtra("EDIT_POSITION", -1))
        }
    }

    /** visible is true while the home tab is shown. */
    private fun showTab(fragment: Fragment, home: Boolean) {
        // commit() is asynchronous, so the fragment is attached after this returns while visible
        // changes at once.
        supportFragmentManager.beginTransaction().replace(R.id.nav_host_fragment, fragment).commit()
        binding.visible = home
    }
}
