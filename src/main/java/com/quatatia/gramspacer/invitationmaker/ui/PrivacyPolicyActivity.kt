/*
 * A single-screen activity whose work all happens in onCreate: it binds the layout, loads a local
 * page and wires a tap that ends the activity.
 */
package com.quatatia.gramspacer.invitationmaker.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.quatatia.gramspacer.invitationmaker.R
import com.quatatia.gramspacer.invitationmaker.binding.PrivacyPolicyBinding

/** Shows the policy page shipped in assets; back closes the screen. */
class PrivacyPolicyActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Through DataBindingUtil, this call sets the content view and returns the binding that
        // supplies webView and imageView below.
        val binding = DataBindingUtil.setContentView<PrivacyPolicyBinding>(this, R.layout.activity_privacy_policy)
        binding.webView.loadUrl("file:///android_asset/privacy_policy.html")
        binding.imageView.setOnClickListener { finish() }
    }
}
