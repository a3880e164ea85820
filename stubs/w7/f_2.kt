// Stand-in for the virtual-app engine's activity manager: no app runs here, so a launch is logged.
package w7

import android.util.Log
import d5.h_2

class f_2 {
    fun M(userId: Int, pkg: String) {
        if (h_2.h().T(pkg)) Log.i("VirtualEngine", "launch $pkg as user $userId")
    }

    companion object {
        private val instance = f_2()

        fun j(): f_2 = instance
    }
}
