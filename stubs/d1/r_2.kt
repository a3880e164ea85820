// Stand-in: the app's name for BaseQuickAdapter of BaseRecyclerViewAdapterHelper, which it calls.
package d1

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.listener.OnItemLongClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder

abstract class r_2<T, VH : BaseViewHolder>(layoutResId: Int) : BaseQuickAdapter<T, VH>(layoutResId) {
    abstract fun B(holder: VH, item: T)

    override fun convert(holder: VH, item: T) = B(holder, item)

    fun n1(list: Collection<T>) = setList(list)

    fun w1(listener: OnItemClickListener) = setOnItemClickListener(listener)

    fun y1(listener: OnItemLongClickListener) = setOnItemLongClickListener(listener)

    fun d0(position: Int): T = getItem(position)
}
