// Stand-in for androidx.viewbinding.ViewBinding, which the registry doesn't serve.
package androidx.viewbinding

import android.view.View

interface ViewBinding {
    val root: View
}
