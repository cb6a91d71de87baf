/*
 * A FrameLayout that wraps a full-size, non-focusable ViewPager2 and handles D-pad and Tab presses
 * before the IME sees them. A key-down for a mapped key is first offered to the focused view. If
 * that view does not consume it, the group searches for the next focus inside itself and only then
 * falls back to the normal search. Every mapped key-down is consumed, even when nothing has focus
 * or no target is found.
 */
package com.valdanix.nexusapp.box.view

import android.content.Context
import android.util.AttributeSet
import android.view.FocusFinder
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2

class FocusGuardGroup @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
) : FrameLayout(context, attr) {

    /**
     * Built in init from the same attrs and added as the only child; exposed so callers can set
     * its adapter.
     */
    val viewPager: ViewPager2

    init {
        viewPager = ViewPager2(context, attr).apply {
            // The pager itself never takes focus, so focus stays on the page contents.
            isFocusable = false
            isFocusableInTouchMode = false
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        }

        addView(viewPager)
    }

    // 方向键焦点拦截映射表
    private val interceptor = mapOf(
        KeyEvent.KEYCODE_DPAD_UP to View.FOCUS_UP,
        KeyEvent.KEYCODE_DPAD_DOWN to View.FOCUS_DOWN,
        KeyEvent.KEYCODE_DPAD_LEFT to View.FOCUS_LEFT,
        KeyEvent.KEYCODE_DPAD_RIGHT to View.FOCUS_RIGHT,
        // Tab焦点切换处理
        KeyEvent.KEYCODE_TAB to View.FOCUS_FORWARD,
    )

    override fun dispatchKeyEventPreIme(event: KeyEvent): Boolean {
        // 拦截并处理关键方向键事件
        if (event.action == KeyEvent.ACTION_DOWN &&
            interceptor.containsKey(event.keyCode)
        ) {
            val focused = findFocus()
            focused?.apply {
                // 尝试从当前焦点视图分发事件
                if (!dispatchKeyEvent(event)) {
                    // 执行焦点查找导航
                    performFocusNavigation(event)
                }
            }
            return true
        }
        // Key-up events and unmapped keys take the normal path.
        return super.dispatchKeyEventPreIme(event)
    }

    private fun performFocusNavigation(event: KeyEvent) {
        // 获取对应方向键的焦点搜索方向
        val direction = interceptor[event.keyCode] ?: 0
        if (direction != 0) {
            focusSearch(findFocus(), direction)?.apply {
                // 请求焦点移动
                requestFocus(direction)
            }
        }
    }

    override fun focusSearch(focused: View?, direction: Int): View? {
        // 先在本视图内查找下一个焦点,找不到再交给父类
        return FocusFinder.getInstance().findNextFocus(this, focused, direction)
            ?: super.focusSearch(focused, direction)
    }

}
