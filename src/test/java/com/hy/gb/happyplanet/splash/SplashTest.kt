/*
 * Robolectric tests for the hot splash screen, which closes once its ad ends, and for the switch
 * that combines a cloud setting with a local flag to decide whether the initial-screen ad shows.
 */
package com.hy.gb.happyplanet.splash

import android.content.Intent
import android.os.Looper
import com.hy.gb.happyplanet.ad.AdConfig
import com.hy.gb.happyplanet.ad.YunKongInfo
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SplashTest {

    @Test
    fun startFromTheApplicationOpensSplashThatClosesWhenTheAdEnds() {
        val app = RuntimeEnvironment.getApplication()
        HotSplashActivity.start(app)

        // Starting from an application context needs FLAG_ACTIVITY_NEW_TASK; the no-animation flag
        // must also be set, and nothing else.
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_NO_ANIMATION, intent.flags)
        val splash = Robolectric.buildActivity(HotSplashActivity::class.java, intent).setup().get()
        // Idling runs the ad callback posted to the main looper; the ad ends unfilled, yet the
        // splash must still finish.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(splash.isFinishing)
    }

    @Test
    fun initialAdNeedsCloudConfigOfOneAndTheLocalSwitch() {
        // With no cloud config set the ad stays off, and a cloud value of 0 keeps it off.
        assertFalse(SplashAdSwitch.shouldShowInitialAd())
        AdConfig.yunKongInfo.value = YunKongInfo(0)
        assertFalse(SplashAdSwitch.shouldShowInitialAd())
        AdConfig.yunKongInfo.value = YunKongInfo(1)
        assertTrue(SplashAdSwitch.shouldShowInitialAd())
        // The local switch overrides the cloud: a value of 1 with the switch off still shows no
        // ad.
        SplashAdSwitch.enabled = false
        assertFalse(SplashAdSwitch.shouldShowInitialAd())
    }
}
