// Stand-in for the virtual-app engine's core: a record of installed packages, named by their archives.
package d5

import android.app.ActivityThread
import android.net.Uri
import com.lody.virtual.remote.VAppInstallerParams
import com.lody.virtual.remote.VAppInstallerResult
import java.io.File

class h_2 {
    private val installed = mutableSetOf<String>()

    fun T(pkg: String): Boolean = pkg in installed

    fun R(uri: Uri, params: VAppInstallerParams): VAppInstallerResult {
        val apk = File(uri.path!!).takeIf { it.canRead() }
        val info = apk?.let { ActivityThread.currentApplication().packageManager.getPackageArchiveInfo(it.path, 0) }
            ?: return VAppInstallerResult(1)
        installed.add(info.packageName)
        return VAppInstallerResult(0)
    }

    fun E0(pkg: String) {
        installed.remove(pkg)
    }

    companion object {
        @JvmField
        val w = h_2()

        fun h(): h_2 = w
    }
}
