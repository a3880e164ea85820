// Stand-in for the virtual-app engine's core: a record of installed packages, named by their archives.
package com.lody.virtual.client.core

import android.app.ActivityThread
import android.net.Uri
import com.lody.virtual.remote.VAppInstallerParams
import com.lody.virtual.remote.VAppInstallerResult
import java.io.File

class VirtualCore {
    private val installed = mutableSetOf<String>()

    fun isAppInstalled(pkg: String): Boolean = pkg in installed

    /**
     * The real engine installs the archive; this only records its package name, or returns status
     * 1.
     */
    fun installPackage(uri: Uri, params: VAppInstallerParams): VAppInstallerResult {
        val apk = File(uri.path!!).takeIf { it.canRead() }
        val info = apk?.let { ActivityThread.currentApplication().packageManager.getPackageArchiveInfo(it.path, 0) }
            ?: return VAppInstallerResult(1)
        installed.add(info.packageName)
        return VAppInstallerResult(0)
    }

    fun uninstallPackage(pkg: String) {
        installed.remove(pkg)
    }

    companion object {
        private val instance = VirtualCore()

        fun get(): VirtualCore = instance
    }
}
