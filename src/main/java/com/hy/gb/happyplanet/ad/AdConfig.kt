/*
 * Shares cloud-configured ad settings as observable LiveData for any screen to read.
 */
package com.hy.gb.happyplanet.ad

import androidx.lifecycle.MutableLiveData

object AdConfig {
    val yunKongInfo = MutableLiveData<YunKongInfo>()
}

data class YunKongInfo(val initialScreenAd: Int)
