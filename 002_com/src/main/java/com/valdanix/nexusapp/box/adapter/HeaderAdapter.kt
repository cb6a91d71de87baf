/*
 * Supplies one header row for the home screen. It sets a background image, the title and slogan
 * colours, a fixed version label and three action buttons. The buttons share one background tint
 * list and one foreground colour list, which is applied to both their text and their icons. Clicks
 * go through the adapter's own ItemListenerHelper, which is bound when the holder is created, as
 * in BaseBindingAdapter.
 */
package com.valdanix.nexusapp.box.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.valdanix.nexusapp.box.R
import com.valdanix.nexusapp.box.databinding.ItemHomeHeaderBinding

/**
 * Reuses BaseBindingAdapter's BindingHolder so the shared ItemListenerHelper can bind its
 * listeners.
 */
class HeaderAdapter : RecyclerView.Adapter<BaseBindingAdapter.BindingHolder<ItemHomeHeaderBinding>>() {

    val itemListenerHelper = ItemListenerHelper<ItemHomeHeaderBinding>()

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseBindingAdapter.BindingHolder<ItemHomeHeaderBinding> {
        return BaseBindingAdapter.BindingHolder<ItemHomeHeaderBinding>(
            ItemHomeHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        ).also {
            itemListenerHelper.bindViewClickListener(it, viewType)
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(
        holder: BaseBindingAdapter.BindingHolder<ItemHomeHeaderBinding>,
        position: Int
    ) {
        val context = holder.binding.root.context

        holder.binding.ivBackground.setImageResource(R.drawable.home_backgrad)

        holder.binding.tvTitle.setTextColor(context.getColor(R.color.app_primary_text))
        holder.binding.tvSlogo.setTextColor(context.getColor(R.color.home_slogan_text_color))

        holder.binding.tvVersion.text = "Beta:200005"

        val tintColor = context.getColorStateList(R.color.home_action_button_background)
        val textColor = context.getColorStateList(R.color.home_action_button_foreground)

        // Each button gets themeApply first, and the width, tint and colour values are set after
        // it.
        listOf(
            holder.binding.tvOneCleaning,
            holder.binding.tvGoogleAccount,
            holder.binding.tvFunctionDescription
        ).forEach {
            it.themeApply()
            // Int.MAX_VALUE removes any cap on the button width.
            it.maxWidth = Int.MAX_VALUE
            it.backgroundTintList = tintColor
            it.setTextColor(textColor)
            it.iconTint = textColor
        }

        // Requests focus for the function description button on every bind.
        holder.binding.tvFunctionDescription.requestFocus()
    }

    /**
     * Always exactly one row, whatever data exists.
     */
    override fun getItemCount(): Int {
        return 1
    }
}
