/*
 * Shows a single-choice list of account name strings, with a check icon on the selected row and an
 * uncheck icon on every other row. The adapter registers itself with the inherited click helper,
 * so a tap on another row moves the selection and rebinds only the two affected rows. Strings are
 * compared by equality for both identity and contents, so duplicate names count as the same item.
 */
package com.valdanix.nexusapp.box.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.ImageViewCompat
import androidx.recyclerview.widget.DiffUtil
import com.valdanix.nexusapp.box.R
import com.valdanix.nexusapp.box.databinding.ItemAccountBinding

class AccountAdapter :
    BaseBindingAdapter<String, ItemAccountBinding>(object : DiffUtil.ItemCallback<String>() {
        override fun areItemsTheSame(oldItem: String, newItem: String): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: String, newItem: String): Boolean {
            return oldItem == newItem
        }

    }), ItemListenerHelper.OnItemClickListener {

    // Index of the checked row, starting at the first row; it is a position rather than an item,
    // so changing the list does not move it.
    var selectedPosition = 0

    init {
        itemListenerHelper.setOnItemClickListener(this)
    }

    override fun onBindViewHolder(
        holder: BindingHolder<ItemAccountBinding>, item: String, position: Int
    ) {
        holder.binding.puneetljTvListText.title.text = item
        holder.binding.puneetljTvListText.titleEndIcon.run {
            // Clears any tint before setting the icon, so the check drawables show their own
            // colours.
            ImageViewCompat.setImageTintList(this, null)
            setImageResource(if (position == selectedPosition) R.drawable.ic_check else R.drawable.ic_uncheck)
        }
    }

    override fun onCreateViewHolder(
        context: Context, parent: ViewGroup, viewType: Int
    ): BindingHolder<ItemAccountBinding> {
        return BindingHolder<ItemAccountBinding>(
            ItemAccountBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    // Does nothing when the row is already selected. Otherwise, moving the selection from 0 to 2,
    // for example, rebinds rows 0 and 2 only.
    override fun onItemClick(view: View, position: Int) {
        if (position == selectedPosition) {
            return
        }
        val oldItem = selectedPosition
        selectedPosition = position

        notifyItemChanged(oldItem)
        notifyItemChanged(selectedPosition)
    }
}
