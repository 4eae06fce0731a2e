package com.quatatia.gramspacer.invitationmaker.util

import android.content.Context
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

object KeyboardUtil {
    /**
     * Shows the soft keyboard for [editText]. Posted, so a field that is not on screen yet gets it
     * once it is shown.
     */
    fun show(editText: EditText) {
        editText.post {
            val imm = editText.context.getSystemService(Context.INPUT_METHOD_SERVICE)
                as InputMethodManager
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
        }
    }
}
