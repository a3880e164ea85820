/*
 * Record pairing an APK's path with its package name, label and ApplicationInfo.
 */
package com.hy.gb.happyplanet.test

import android.content.pm.ApplicationInfo

data class TestVaAppInfo(
    val apkPath: String,
    val pkgName: String,
    val appName: String,
    val appInfo: ApplicationInfo
)
