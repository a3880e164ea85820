/*
 * Keeps one shared indeterminate progress dialog: show stores the newest dialog and dismiss closes
 * only that one, doing nothing if show was never called.
 */
package com.hy.gb.happyplanet.utils

import android.app.Dialog
import android.app.ProgressDialog
import android.content.Context

object LoadingUtils {
    private var dialog: Dialog? = null

    fun show(context: Context, cancelable: Boolean) {
        dialog = ProgressDialog.show(context, null, null, true, cancelable)
    }

    // Dialog.dismiss may be called from any thread.
    fun dismiss() {
        dialog?.dismiss()
    }
}
