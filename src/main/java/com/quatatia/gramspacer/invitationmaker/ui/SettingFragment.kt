/*
 * Builds the setting tab's view and wires its two texts: feedback opens an e-mail app addressed to
 * KernelId.FEED_BACKE_MAIL, and the policy text opens PrivacyPolicyActivity.
 */
package com.quatatia.gramspacer.invitationmaker.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.pelmezo.mylibrary.KernelId
import com.quatatia.gramspacer.invitationmaker.R
import com.quatatia.gramspacer.invitationmaker.binding.SettingBinding

/** The setting tab: feedback by e-mail and the privacy policy. */
class SettingFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<SettingBinding>(inflater, R.layout.fragment_setting, container, false)
        binding.feedbackText.setOnClickListener {
            // ACTION_SENDTO with a mailto: URI is answered only by apps that send e-mail.
            startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + KernelId.FEED_BACKE_MAIL)))
        }
        binding.privacyPolicyText.setOnClickListener {
            startActivity(Intent(context, PrivacyPolicyActivity::class.java))
        }
        return binding.root
    }
}
