/*
 * Collects an item click listener, an item long-click listener and per-child-view click listeners,
 * then attaches them to a holder's views when bindViewClickListener runs. Each setter returns the
 * helper, so calls can be chained. The item listeners must be set before a holder is bound,
 * because bindViewClickListener reads them only at that time. Each click reports the holder's
 * bindingAdapterPosition when the click happens, not the position at bind time.
 */
package com.valdanix.nexusapp.box.adapter

import android.util.SparseArray
import android.view.View

import androidx.annotation.IdRes
import androidx.viewbinding.ViewBinding

class ItemListenerHelper<B : ViewBinding> {
    var mOnItemClickListener: OnItemClickListener? = null
    var mOnItemLongClickListener: OnItemLongClickListener? = null
    var mOnItemChildClickArray: SparseArray<OnItemChildClickListener>? = null

    fun interface OnItemClickListener {
        fun onItemClick(view: View, position: Int)
    }

    fun interface OnItemLongClickListener {
        fun onItemLongClick(view: View, position: Int): Boolean
    }

    fun interface OnItemChildClickListener {
        fun onItemChildClick(view: View, position: Int)
    }

    fun setOnItemLongClickListener(listener: OnItemLongClickListener?): ItemListenerHelper<B> {
        mOnItemLongClickListener = listener
        return this
    }

    fun setOnItemClickListener(listener: OnItemClickListener?): ItemListenerHelper<B> {
        mOnItemClickListener = listener
        return this
    }

    /**
     * The sparse array is created on the first add. Adding a second listener for the same id
     * replaces the first one.
     */
    fun addOnItemChildClickListener(@IdRes id: Int, listener: OnItemChildClickListener): ItemListenerHelper<B> {
        var array = mOnItemChildClickArray
        if (array == null) {
            array = SparseArray(2)
        }
        array.put(id, listener)
        mOnItemChildClickArray = array
        return this
    }

    fun bindViewClickListener(viewHolder: BaseBindingAdapter.BindingHolder<B>, viewType: Int) {
        viewHolder.apply {
            mOnItemClickListener?.let { listener ->
                itemView.setOnClickListener { v -> bindingAdapterPosition.let { listener.onItemClick(v, it) } }
            }
            mOnItemLongClickListener?.let { listener ->
                itemView.setOnLongClickListener { v -> bindingAdapterPosition.let { listener.onItemLongClick(v, it) } }
            }
            mOnItemChildClickArray?.let { array ->
                for (i in 0 until array.size()) {
                    val viewId: Int = array.keyAt(i)
                    // Ids not found in itemView are skipped. The lookup array[viewId] runs when
                    // the click happens, and later adds reuse the same array. So replacing the
                    // listener for an id that is already attached takes effect without rebinding.
                    itemView.findViewById<View>(viewId)?.let { view ->
                        view.setOnClickListener { v -> bindingAdapterPosition.let { array[viewId]?.onItemChildClick(v, it) } }
                    }
                }
            }
        }
    }
}
