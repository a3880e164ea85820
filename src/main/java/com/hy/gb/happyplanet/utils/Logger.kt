/*
 * Writes debug messages to logcat under a single fixed app tag.
 */
package com.hy.gb.happyplanet.utils

import android.util.Log

object Logger {
    private const val TAG = "happyplanet"

    fun d(msg: String) {
        Log.d(TAG, msg)
    }
}
