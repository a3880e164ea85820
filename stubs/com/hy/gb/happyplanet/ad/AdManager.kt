// Stand-in for the ad network: none is reachable here, so each request ends unfilled, on the main thread.
package com.hy.gb.happyplanet.ad

import android.app.Activity
import android.os.Handler
import android.os.Looper

object AdManager {
    enum class AdType { SPLASH }

    fun showAd(type: AdType, activity: Activity, listener: AdListener) {
        Handler(Looper.getMainLooper()).post { listener.onEnd(false) }
    }
}
