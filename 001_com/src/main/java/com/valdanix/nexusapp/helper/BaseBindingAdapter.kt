package com.valdanix.nexusapp.helper

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * A RecyclerView adapter over a fixed list, one view binding per row. Subclasses inflate the
 * binding and fill a row from its item; a click on a row reports the row's view and position.
 */
abstract class BaseBindingAdapter<T, B : ViewBinding>(val data: List<T>) :
    RecyclerView.Adapter<BaseBindingAdapter.BindingHolder<B>>() {

    class BindingHolder<B : ViewBinding>(val binding: B) : RecyclerView.ViewHolder(binding.root)

    private var onItemClickListener: ((View, Int) -> Unit)? = null

    fun setOnItemClickListener(listener: (View, Int) -> Unit) {
        onItemClickListener = listener
    }

    abstract override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingHolder<B>

    abstract fun onBindViewHolder(holder: BindingHolder<B>, item: T, position: Int)

    override fun onBindViewHolder(holder: BindingHolder<B>, position: Int) {
        holder.itemView.setOnClickListener { view ->
            onItemClickListener?.invoke(view, holder.bindingAdapterPosition)
        }
        onBindViewHolder(holder, data[position], position)
    }

    override fun getItemCount(): Int = data.size
}
