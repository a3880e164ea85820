// Stand-in for the virtual-app engine's activity manager: no app runs here, so a launch is logged.
package com.lody.virtual.client.ipc

import android.util.Log
import com.lody.virtual.client.core.VirtualCore

class VActivityManager {
    /**
     * Real engine starts the app; this only logs.
     */
    fun launchApp(userId: Int, pkg: String) {
        if (VirtualCore.get().isAppInstalled(pkg)) Log.i("VirtualEngine", "launch $pkg as user $userId")
    }

    companion object {
        private val instance = VActivityManager()

        fun get(): VActivityManager = instance
    }
}
