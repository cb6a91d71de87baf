/*
 * Turns the segmentDataArray text attribute into equal-width outlined MaterialButtons inside a
 * toggle group that checks one button at a time and never none. It checks the first button and
 * tints every button from the theme's segment selector colour. themeApply can be called again
 * later, but it only tints the buttons present at that time.
 */
package com.zallezo.component.segement

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.button.MaterialButton
import com.google.android.material.button.MaterialButtonToggleGroup
import com.zallezo.component.R
import com.zallezo.zui_common.ktx.themeColorSelectId
import com.zallezo.theme.R as ThemeR

/**
 * A horizontal single-choice control: one segment per entry of segmentDataArray, the first
 * selected, exactly one selected at any time.
 */
class ZallezoSegementHorizontal(context: Context, attrs: AttributeSet?) :
    MaterialButtonToggleGroup(context) {

    init {
        isSingleSelection = true
        // With selection required, tapping the checked button does not leave the group empty.
        isSelectionRequired = true
        val array = context.obtainStyledAttributes(attrs, R.styleable.ZallezoSegment)
        val items = array.getTextArray(R.styleable.ZallezoSegment_segmentDataArray).orEmpty()
        array.recycle()
        // Width 0 with weight 1 shares the row equally among the entries.
        items.forEach { text ->
            addView(MaterialButton(context, null, com.google.android.material.R.attr.materialButtonOutlinedStyle).apply {
                // The group tracks checked buttons by id, so each button needs its own.
                id = generateViewId()
                this.text = text
            }, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }
        // An empty array leaves no button at all, so nothing is checked.
        if (childCount > 0) check(getChildAt(0).id)
        themeApply()
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // Disabling the group alone would leave its buttons tappable, so each child follows.
        for (i in 0 until childCount) getChildAt(i).isEnabled = enabled
    }

    fun themeApply() {
        val background = context.themeColorSelectId(ThemeR.color.zallezo_segment_item_select_background)
        // The cast holds for the MaterialButton children added in init.
        for (i in 0 until childCount) (getChildAt(i) as MaterialButton).backgroundTintList = background
    }
}
