/*
 * A custom toolbar view that inflates a layout holding a left icon, a title and a right icon, and
 * sets them up from XML attributes. When attributes are present, the left icon falls back to a
 * back arrow unless hidden, and tapping it finishes the hosting Activity. Public setters let
 * callers replace icons, click listeners and the title afterwards.
 */
package com.valdanix.nexusapp.helper.view

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import com.valdanix.nexusapp.helper.R
import com.valdanix.nexusapp.helper.databinding.LayoutToolbarKitBinding

class ToolbarKit @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding: LayoutToolbarKitBinding

    init {
        val view = inflate(context, R.layout.layout_toolbar_kit, this)
        binding = LayoutToolbarKitBinding.bind(view)
        attrs?.let {
            val array = context.obtainStyledAttributes(it, R.styleable.ToolbarKit)
            // The attributes are read by index, so 0 to 3 must match the order of the ToolbarKit
            // styleable entries; reordering them would swap values.
            val leftIcon = array.getDrawable(0)
            val hideBack = array.getBoolean(1, false)
            val title = array.getString(3)
            val extra = array.getDrawable(2)
            // All values are copied out before recycling, since the array must not be read
            // afterwards.
            array.recycle()
            if (hideBack) {
                setLeftIconDrawable(null)
            } else {
                setLeftIconDrawable(leftIcon ?: ResourcesCompat.getDrawable(resources, R.drawable.ic_toolbar_back, null))
            }
            binding.tvTitle.text = title
            setRightIconDrawable(extra)
            // Only installed when attributes exist; if the context is not an Activity the tap does
            // nothing, and the Unit fallback keeps the lambda's result Unit.
            setOnLeftClickListener {
                (context as? Activity)?.finish() ?: Unit
            }
        }
    }

    fun setLeftIconDrawable(icon: Drawable?) {
        if (icon == null) {
            // INVISIBLE rather than GONE, so the icon keeps its space in the layout.
            binding.ivLeft.visibility = View.INVISIBLE
        } else {
            binding.ivLeft.visibility = View.VISIBLE
            binding.ivLeft.setImageDrawable(icon)
        }
    }

    fun setRightIconDrawable(icon: Drawable?) {
        if (icon == null) {
            binding.ivRight.visibility = View.INVISIBLE
        } else {
            binding.ivRight.visibility = View.VISIBLE
            binding.ivRight.setImageDrawable(icon)
        }
    }

    fun setOnLeftClickListener(listener: OnClickListener?) {
        binding.ivLeft.setOnClickListener(listener)
    }

    fun setOnRightClickListener(listener: OnClickListener?) {
        binding.ivRight.setOnClickListener(listener)
    }

    fun getTitleWidget(): TextView {
        return binding.tvTitle
    }

    /**
     * Reads and writes the title view directly, so it stays in step with getTitleWidget.
     */
    var text: CharSequence?
        get() = binding.tvTitle.text
        set(text) {
            binding.tvTitle.text = text
        }
}
