/*
 * Serves as the base for ListAdapters whose rows are view bindings: subclasses create a
 * BindingHolder and bind it with the resolved item. Each mutation copies currentList, changes the
 * copy and submits it, so ListAdapter diffs the new list against the old one. Every submit carries
 * the callback. Holder creation is final, so each holder gets click listeners from
 * itemListenerHelper after the subclass inflates it.
 */
package com.valdanix.nexusapp.box.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

abstract class BaseBindingAdapter<T : Any, B : ViewBinding>(diff: DiffUtil.ItemCallback<T>) :
    ListAdapter<T, RecyclerView.ViewHolder>(diff) {

    private var _recyclerView: RecyclerView? = null

    // Commit callback passed to every submitList call
    var callback: Runnable? = null

    /**
     * Set only in onAttachedToRecyclerView; reading it before the adapter is attached throws a
     * NullPointerException.
     */
    val recyclerView get() = _recyclerView!!

    protected abstract fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): BindingHolder<B>

    protected abstract fun onBindViewHolder(holder: BindingHolder<B>, item: T, position: Int)

    class BindingHolder<B : ViewBinding>(var binding: B) : RecyclerView.ViewHolder(binding.root)

    val itemListenerHelper = ItemListenerHelper<B>()

    /**
     * Overriding the one-argument form routes every submit, including add and remove, through the
     * commit callback.
     */
    override fun submitList(list: List<T>?) {
        super.submitList(list, callback)
    }

    fun replaceData(data: List<T>) {
        submitList(data)
    }

    open fun add(data: T) {
        val items = currentList.toMutableList()
        items.add(data)
        submitList(items)
    }

    /**
     * Accepts positions from 0 to size inclusive, so with 3 items position 3 appends; any other
     * position is silently ignored.
     */
    open fun add(position: Int, data: T) {
        if (position > currentList.size || position < 0) {
            return
        }
        val items = currentList.toMutableList()
        items.add(position, data)
        submitList(items)
    }

    /**
     * An empty collection still submits a fresh copy of the current list.
     */
    open fun addAll(items: Collection<T>) {
        val list = currentList.toMutableList()
        list.addAll(items)
        submitList(list)
    }

    /**
     * Accepts positions from 0 to size - 1; any other position leaves the list unchanged.
     */
    open fun remove(position: Int) {
        if (position >= currentList.size || position < 0) {
            return
        }
        val list = currentList.toMutableList()
        list.removeAt(position)
        submitList(list)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this._recyclerView = recyclerView
    }

    /**
     * Creates the holder through the subclass and then attaches the helper's click listeners, so
     * no subclass can skip the listener setup.
     */
    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingHolder<B> {
        val context = parent.context
        val holder = onCreateViewHolder(context, parent, viewType)
        itemListenerHelper.bindViewClickListener(holder, viewType)
        return holder
    }

    /**
     * Every holder is a BindingHolder<B> because it comes from the final factory above.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        @Suppress("UNCHECKED_CAST")
        onBindViewHolder(holder as BindingHolder<B>, position)
    }

    fun onBindViewHolder(holder: BindingHolder<B>, position: Int) {
        onBindViewHolder(holder, getItem(position), position)
    }
}
