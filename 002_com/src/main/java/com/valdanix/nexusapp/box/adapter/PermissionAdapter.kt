/*
 * Shows each AppPermissionInfo as a list row with a display-name title, the permission string as
 * subtitle, and a switch for whether the permission is granted. onCreateViewHolder inflates the
 * switch layout into the row's start container once per holder. onBindViewHolder then fills the
 * texts and sets the switch on every bind. The DiffUtil callback decides item identity and content
 * equality during list updates.
 */
package com.valdanix.nexusapp.box.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil

import com.valdanix.nexusapp.box.R
import com.valdanix.nexusapp.box.bean.AppPermissionInfo
import com.valdanix.nexusapp.box.databinding.ItemAppPermissionsBinding
import com.valdanix.nexusapp.box.databinding.ViewPermissionSwitchBinding
import com.valdanix.nexusapp.box.view.OButton

class PermissionAdapter : BaseBindingAdapter<AppPermissionInfo, ItemAppPermissionsBinding>(
    object : DiffUtil.ItemCallback<AppPermissionInfo>() {
        /**
         * Identity includes the grant result, so a change in the result counts as a different
         * item, not a changed one.
         */
        override fun areItemsTheSame(oldItem: AppPermissionInfo, newItem: AppPermissionInfo): Boolean {
            return oldItem.permission == newItem.permission && oldItem.permissionResult == newItem.permissionResult
        }

        override fun areContentsTheSame(oldItem: AppPermissionInfo, newItem: AppPermissionInfo): Boolean {
            return oldItem == newItem
        }
    }
) {
    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): BindingHolder<ItemAppPermissionsBinding> {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ItemAppPermissionsBinding.inflate(inflater, parent, false)
        binding.puneetljTvList.let { tvList ->
            val startContainer = tvList.startContainer as ViewGroup
            val buttonBinding = ViewPermissionSwitchBinding.inflate(inflater, startContainer, false)
            buttonBinding.root.let { view ->
                view.isClickable = false
                view.isFocusable = false
                tvList.startView = view
            }
        }
        return BindingHolder(binding)
    }

    override fun onBindViewHolder(holder: BindingHolder<ItemAppPermissionsBinding>, item: AppPermissionInfo, position: Int) {
        holder.binding.puneetljTvList.apply {
            title = item.permissionDisplayName
            titleView.setTextColor(context.getColor(R.color.permission_title_text))
            subtitle = item.permission
            startContainer.findViewById<OButton>(R.id.permission_switch).let { button ->
                val oldTag = button.tag
                button.setChecked(item.permissionResult == android.content.pm.PackageManager.PERMISSION_GRANTED, oldTag == item.permission)
                button.tag = item.permission
            }
        }
    }
}
