/*
 * View binding for the activity_test layout: inflate builds the layout with no parent, and the
 * constructor looks up the list and refresh button by id, so the root must be a LinearLayout
 * holding both, or construction throws a NullPointerException.
 */
package databinding

import android.view.LayoutInflater
import android.widget.Button
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.hy.gb.happyplanet.R

class ActivityTestBinding(override val root: LinearLayout) : ViewBinding {
    val recyclerView: RecyclerView = root.findViewById(R.id.recycler_view)
    val refreshButton: Button = root.findViewById(R.id.refresh_button)

    companion object {
        fun inflate(inflater: LayoutInflater) =
            ActivityTestBinding(inflater.inflate(R.layout.activity_test, null) as LinearLayout)
    }
}
