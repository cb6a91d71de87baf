/*
 * A horizontal card row with a start slot holding an icon or a custom view, a title with an
 * optional subtitle, and an end slot holding a checkbox, text, an icon or a custom view. The
 * layout comes from ViewOCardListItemBinding, and the public view accessors are getters over that
 * binding. The card background is a GradientDrawable that is also used as the clipping outline,
 * and the start icon has its own rounded outline. The end slot is switched through endAction,
 * which removes custom views and shows one built-in view. updateTheme reapplies resource colors at
 * creation and on every configuration change.
 */
package com.valdanix.nexusapp.box.view

import android.content.Context
import android.content.res.Configuration
import android.graphics.Outline
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.CompoundButton
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.valdanix.nexusapp.box.R
import com.valdanix.nexusapp.box.databinding.ViewOCardListItemBinding
import com.valdanix.nexusapp.box.utils.dp2px
import com.zallezo.component.color.getPrimary60

/**
 * 列表条目：左侧支持图标/自定义View，中间标题/副标题，右侧支持复选框/文字/图标/自定义View
 */
class OCardListItem @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Selects which built-in end view endAction shows; NONE hides the end slot.
     */
    enum class Action { NONE, CHECKBOX, TEXT, ICON }

    /**
     * Must stay declared above init, because init reaches the child views through getters that
     * read binding.
     */
    private val binding = ViewOCardListItemBinding.inflate(LayoutInflater.from(context), this)
    private val cardBackground = GradientDrawable()
    /**
     * Read each time the outline is requested, so a change only takes effect after
     * startIconView.invalidateOutline().
     */
    private var startIconRadiusPx = 0f

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        val pH = dp2px(context, 24f); val pV = dp2px(context, 16f)
        // clipToOutline clips the row and its children to the outline of the rounded background,
        // so the corner radius also cuts the content.
        setPaddingRelative(pH, pV, pH, pV); background = cardBackground; clipToOutline = true
        // startIconView is declared below but has no backing field; it reads binding, which is
        // already set, so it works here.
        startIconView.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                outline.setRoundRect(
                    0, 0, view.width,
                    view.height,
                    startIconRadiusPx
                )
            }
        }
        startIconView.clipToOutline = true
        // Index 2 gives the icon radius, 0 the card radius (both already in px), 1 the start icon,
        // 4 the title and 3 the subtitle. A missing icon or subtitle comes back as null, which
        // hides that area.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.OCardListItem, defStyleAttr, 0)
        try {
            startIconRadiusPx = typedArray.getDimension(2, 0f)
            cardBackground.cornerRadius = typedArray.getDimension(0, 0f)
            startIcon = typedArray.getDrawable(1)
            title = typedArray.getText(4)
            subtitle = typedArray.getText(3)
        } finally { typedArray.recycle() }
        updateTheme()
    }

    val startContainer: ConstraintLayout get() = binding.startContainer; val startIconView: AppCompatImageView get() = binding.startIcon
    val titleView: AppCompatTextView get() = binding.ocliTitle; val subtitleView: AppCompatTextView get() = binding.ocliSubtitle
    val endCheckBox: AppCompatCheckBox get() = binding.endCheckBox; val endTextView: AppCompatTextView get() = binding.endText
    val endIconView: AppCompatImageView get() = binding.endIcon; val endContainer: ConstraintLayout get() = binding.endContainer

    /** 左侧图标。支持 Drawable，设置为 null 时隐藏左侧图标区域。 */
    var startIcon: Drawable?
        get() = startIconView.drawable
        set(value) {
            // setStartView 会清空左侧容器，这里要把 ImageView 重新放回容器，否则图标不会显示。
            if (startIconView.parent !== startContainer) {
                // This removes any custom view added by setStartView before the built-in icon
                // returns to the container.
                startContainer.removeAllViews()
                startContainer.addView(startIconView)
            }
            startIconView.setImageDrawable(value)
            startContainer.visibility = if (value == null) GONE else VISIBLE
        }

    fun setStartIcon(@DrawableRes resId: Int) {
        // A resId of 0 clears the icon and hides the start area.
        startIcon = if (resId == 0) null else AppCompatResources.getDrawable(context, resId)
    }

    /** 自定义左侧 View。传 null 时清空并隐藏左侧区域。 */
    fun setStartView(customView: View?) {
        // A view that still has a parent fails with IllegalArgumentException.
        require(customView == null || customView.parent == null) { "自定义 View 必须先从原父容器移除" }
        startContainer.removeAllViews(); startContainer.visibility = if (customView == null) GONE else VISIBLE
        if (customView == null) return
        // Keeps the view's own width and height, or uses wrap_content, and centers it by
        // constraining all four sides to the container.
        val params = ConstraintLayout.LayoutParams(customView.layoutParams?.width ?: LayoutParams.WRAP_CONTENT, customView.layoutParams?.height ?: LayoutParams.WRAP_CONTENT).apply {
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID; endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID; bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            }
        startContainer.addView(customView, params)
    }

    fun setStartIconCornerRadius(radiusDp: Float) {
        // The radius is given in dp and clamped at 0.
        startIconRadiusPx = dp2px(context, radiusDp.coerceAtLeast(0f)).toFloat(); startIconView.invalidateOutline()
    }
    fun setCornerRadius(radiusDp: Float) {
        // invalidateOutline is needed because clipping follows the background outline.
        cardBackground.cornerRadius = dp2px(context, radiusDp.coerceAtLeast(0f)).toFloat(); invalidateOutline()
    }

    var title: CharSequence?; get() = titleView.text; set(value) { titleView.text = value }
    var subtitle: CharSequence?; get() = subtitleView.text; set(value) {
        // Empty or null hides the subtitle and gives the text container dp_20 of top and bottom
        // padding. A visible subtitle sets the vertical padding to 0, and the start padding stays
        // dp_24 either way.
        subtitleView.text = value; val visible = !value.isNullOrEmpty()
        subtitleView.isVisible = visible; val verticalPadding =
        if (visible) 0 else resources.getDimensionPixelSize(R.dimen.dp_20)
        binding.ocliTextContainer.setPadding(resources.getDimensionPixelSize(R.dimen.dp_24), verticalPadding, 0, verticalPadding)
    }

    /** 右侧控件。Adapter 复用 holder 时可安全切换，不会留下旧控件。 */
    var endAction = Action.NONE
        set(value) {
            // Removes every child except the three built-in views, meaning any views added by
            // setEndView. It goes backwards so that removing a child does not shift indices that
            // are still to be checked.
            field = value; val keep = listOf<View>(endCheckBox, endTextView, endIconView)
            for (i in endContainer.childCount - 1 downTo 0) if (endContainer.getChildAt(i) !in keep) endContainer.removeViewAt(i)
            endCheckBox.isVisible = value == Action.CHECKBOX; endTextView.isVisible = value == Action.TEXT; endIconView.isVisible = value == Action.ICON
            endContainer.isVisible = value != Action.NONE
        }

    // —— 右侧：文字 ——
    var endText: CharSequence?; get() = endTextView.text; set(value) { endContainer.isVisible = true; endTextView.isVisible = true; endTextView.text = value }

    // —— 右侧：复选框 ——
    var endCheckBoxText: CharSequence?; get() = endCheckBox.text; set(value) { endContainer.isVisible = true; endCheckBox.isVisible = value != null; endCheckBox.text = value }
    /**
     * This setter and the other end setters show their own view and the container but leave
     * endAction and the other built-in views unchanged. To show a single end control, set
     * endAction.
     */
    var isEndChecked: Boolean; get() = endCheckBox.isChecked; set(value) { endContainer.isVisible = true; endCheckBox.isVisible = true; endCheckBox.isChecked = value }

    // —— 右侧：图标 ——
    var endIcon: Drawable?; get() = endIconView.drawable; set(value) { endContainer.isVisible = true; endIconView.isVisible = value != null; endIconView.setImageDrawable(value) }
    /**
     * resId 0 hides the icon and clears its image.
     */
    fun setEndIcon(@DrawableRes resId: Int) { endContainer.isVisible = true; endIconView.isVisible = resId != 0; endIconView.setImageResource(resId) }

    fun setOnEndTextClickListener(listener: OnClickListener?) { endTextView.setOnClickListener(listener) }
    fun setOnEndCheckBoxClickListener(listener: OnClickListener?) { endCheckBox.setOnClickListener(listener) }
    fun setOnEndCheckedChangeListener(listener: CompoundButton.OnCheckedChangeListener?) { endCheckBox.setOnCheckedChangeListener(listener) }

    /** 自定义右侧 View。传 null 时清空并隐藏右侧区域。 */
    fun setEndView(customView: View?) {
        require(customView == null || customView.parent == null) { "自定义 View 必须先从原父容器移除" }
        // Setting NONE first removes any earlier custom view and hides the built-in views; a null
        // argument then leaves the end slot hidden.
        endAction = Action.NONE; if (customView == null) return
        // Existing ConstraintLayout params are reused as they are, including their constraints.
        // Any other params are replaced by wrap_content centered in the container, so a size set
        // in non-ConstraintLayout params is not kept.
        val params = customView.layoutParams as? ConstraintLayout.LayoutParams ?: ConstraintLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            startToStart = ConstraintLayout.LayoutParams.PARENT_ID; endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            topToTop = ConstraintLayout.LayoutParams.PARENT_ID; bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
        }
        endContainer.addView(customView, params); endContainer.isVisible = true
    }

    private fun updateTheme() {
        cardBackground.setColor(context.getColor(R.color.ocli_background))
        val titleColor = context.getColor(R.color.app_primary_text)
        // Title, end text and checkbox share the primary text color, and the subtitle takes its
        // color from getPrimary60().
        titleView.setTextColor(titleColor); subtitleView.setTextColor(getPrimary60())
        endTextView.setTextColor(titleColor); endCheckBox.setTextColor(titleColor)
    }
    override fun onConfigurationChanged(newConfig: Configuration) { super.onConfigurationChanged(newConfig); updateTheme() }
}
