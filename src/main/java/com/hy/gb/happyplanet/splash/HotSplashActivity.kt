/*
 * Shows a splash ad in its own screen, startable from any context, and closes as soon as the ad
 * manager reports that the ad ended.
 */
package com.hy.gb.happyplanet.splash

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.hy.gb.happyplanet.ad.AdListener
import com.hy.gb.happyplanet.ad.AdManager

@SuppressLint("CustomSplashScreen")
class HotSplashActivity : AppCompatActivity() {

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, HotSplashActivity::class.java)
            // NEW_TASK lets a non-activity context such as an Application start it, and
            // NO_ANIMATION skips the transition so the ad appears directly over the current
            // screen.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_NO_ANIMATION

            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AdManager.showAd(AdManager.AdType.SPLASH,this, object : AdListener() {
            override fun onEnd(isSuccess: Boolean) {
                finish()
            }

        })

    }
}
