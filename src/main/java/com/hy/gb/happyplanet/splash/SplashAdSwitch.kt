/*
 * The initial splash ad shows only if the remote flag equals 1 and enabled is true; missing config
 * counts as off.
 */
package com.hy.gb.happyplanet.splash

import com.hy.gb.happyplanet.ad.AdConfig

object SplashAdSwitch {
    var enabled: Boolean = true

    fun shouldShowInitialAd(): Boolean {
        val initialEnabled = AdConfig.yunKongInfo.value?.initialScreenAd == 1
        return initialEnabled && enabled
    }
}
