package com.zallezo.component.dialog

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.zallezo.component.button.ZallezoButton
import com.zallezo.component.color.getSurface
import com.zallezo.component.dialog.button.WhichButton

/**
 * The dialog card: title, centre layout and buttons in one ConstraintLayout, on a rounded surface
 * that also clips the children.
 */
abstract class BaseZallezoDialogLayout(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {

    private val card = GradientDrawable().apply {
        setColor(getSurface())
        cornerRadius = resources.getDimension(com.zallezo.theme.R.dimen.zallezo_dialog_card_radius)
    }

    init {
        background = card
        clipToOutline = true
    }

    abstract val titleView: TextView

    abstract val centerLayout: ViewGroup

    abstract fun getActionButton(which: WhichButton): ZallezoButton

    /** A view that closes the dialog, where the layout has one. */
    open val closeView: View? = null

    fun setRadius(radius: Float) {
        card.cornerRadius = radius
        invalidateOutline()
    }

    fun setRadius(radius: Int) = setRadius(radius.toFloat())
}
