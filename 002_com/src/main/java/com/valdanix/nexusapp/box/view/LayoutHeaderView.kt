/*
 * A header bar with a back button and a title. The title is taken from the first attribute of the
 * LayoutHeaderView styleable or set later through setTitle, and the back button finishes the
 * hosting Activity.
 */
package com.valdanix.nexusapp.box.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.valdanix.nexusapp.box.R
import com.valdanix.nexusapp.box.databinding.LayoutHeaderLeftBinding

class LayoutHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs), View.OnClickListener {

    val binding = LayoutHeaderLeftBinding.inflate(LayoutInflater.from(context), this)

    init {
        // Reads index 0 of the styleable; when no string is given, the title stays as inflated.
        context.resources.obtainAttributes(attrs, R.styleable.LayoutHeaderView).getString(0)
            ?.run {
                binding.tvTitle.text = this
            }
        binding.ivBack.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        // Only the back button is handled, and the context must be an Activity for the cast.
        if (v.id == R.id.iv_back){
            (context as Activity).finish()
        }
    }


    fun setTitle(title: String){
        binding.tvTitle.text = title
    }

}
