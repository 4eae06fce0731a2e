/*
 * Passes each broadcast's "js" extra to AdActivity.start; a null context, intent or extra throws
 * through the !! operators.
 */
package com.lanvavio.pia

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class AdBroadcastReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        AdActivity.start(context!!, intent!!.getStringExtra("js")!!)
    }
}
