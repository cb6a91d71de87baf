/*
 * A vertical, centered empty-state layout that inflates its binding into itself and, on every
 * configuration change, sets its image and hint color again so they resolve against the new
 * configuration, such as night variants.
 */
package com.valdanix.nexusapp.box.view

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.valdanix.nexusapp.box.R
import com.valdanix.nexusapp.box.databinding.ViewEmptyBinding

class EmptyLayout @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null
) : LinearLayout(context, attributeSet) {

    /**
     * Inflated with this view as parent, so the children are added to this layout at construction.
     */
    val binding = ViewEmptyBinding.inflate(LayoutInflater.from(context), this)
    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        binding.ivAccount.setImageResource(R.drawable.ic_empty_layout)
        binding.tvHint.setTextColor(context.getColor(R.color.app_primary_text))
    }
}
