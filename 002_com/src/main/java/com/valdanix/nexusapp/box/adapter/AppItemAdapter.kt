/*
 * Shows apps as cards holding an icon and a name, with the icon loaded through GlideUtils.loadFade
 * from the item's icon URI. The card surface colour and the name colour are read from the row's
 * context on every bind rather than set once when the row is created. The diff treats two items as
 * the same app when both name and package name match, and it compares their contents with equals.
 */
package com.valdanix.nexusapp.box.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import com.valdanix.nexusapp.box.R
import com.valdanix.nexusapp.box.bean.AppItem
import com.valdanix.nexusapp.box.databinding.ItemAppBinding
import com.valdanix.nexusapp.box.utils.GlideUtils
import com.zallezo.component.color.getSurface

class AppItemAdapter :
    BaseBindingAdapter<AppItem, ItemAppBinding>(object : DiffUtil.ItemCallback<AppItem>() {
        /**
         * Both appName and packageName must match. Two entries that share a package but have
         * different names count as separate items.
         */
        override fun areItemsTheSame(oldItem: AppItem, newItem: AppItem): Boolean {
            return oldItem.appName == newItem.appName && oldItem.packageName == newItem.packageName
        }

        override fun areContentsTheSame(oldItem: AppItem, newItem: AppItem): Boolean {
            return oldItem == newItem
        }
    }) {

    override fun onCreateViewHolder(
        context: Context, parent: ViewGroup, viewType: Int
    ): BindingHolder<ItemAppBinding> {
        return BindingHolder<ItemAppBinding>(
            ItemAppBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    override fun onBindViewHolder(
        holder: BindingHolder<ItemAppBinding>, item: AppItem, position: Int
    ) {
        // Colours are looked up at bind time, so rows rebound under a different theme pick up the
        // current surface and text colours.
        val root = holder.binding.root
        holder.binding.cvItem.setCardBackgroundColor(root.getSurface())
        holder.binding.tvAppName.setTextColor(root.context.getColor(R.color.app_primary_text))
        GlideUtils.loadFade(holder.binding.ivIcon, item.iconUri)
        holder.binding.tvAppName.text = item.appName
    }
}
