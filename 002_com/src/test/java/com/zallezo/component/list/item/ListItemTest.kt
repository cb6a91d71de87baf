/*
 * Robolectric tests of ListItem and SwitchListItem, run against a real Activity and built from
 * synthetic AttributeSets. They check three things: the text and visibility that attributes
 * produce, the Lottie sound wave that play swaps onto the end icon, and how a switch item's click
 * is routed. The inflated helper imitates a layout inflater for the test that needs a finished,
 * parented item.
 */
package com.zallezo.component.list.item

import android.app.Activity
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.airbnb.lottie.LottieDrawable
import com.airbnb.lottie.LottieTask
import com.zallezo.component.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.Executor

@RunWith(RobolectricTestRunner::class)
class ListItemTest {
    /**
     * JUnit creates a new test-class instance per test method, so each test builds and sets up its
     * own Activity.
     */
    private val activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    private fun attrs(vararg pairs: Pair<Int, String>): AttributeSet =
        Robolectric.buildAttributeSet().apply { pairs.forEach { (id, value) -> addAttribute(id, value) } }.build()

    /** The item as a layout inflates it: the inflater finishes it inside a parent. */
    private fun <T : ListItem> inflated(item: T): T {
        // The item gets a parent first, so its finish step runs with a parent, as it does under a
        // real inflater.
        FrameLayout(activity).addView(item)
        // onFinishInflate is protected, so it is looked up on View and made accessible; invoke
        // still dispatches to the item's own override.
        val finish = View::class.java.getDeclaredMethod("onFinishInflate").apply { isAccessible = true }
        finish.invoke(item)
        return item
    }

    @Test
    fun listItemShowsItsAttributesAndHidesWhatIsEmpty() {
        val item = ListItem(activity, attrs(
            R.attr.title to "Google account",
            R.attr.summary to "user@example.org",
            R.attr.endIcon1 to "@drawable/zallezo_list_item_background",
        ))
        assertEquals("Google account", item.title.text.toString())
        assertEquals("user@example.org", item.summary.text.toString())
        // Only endIcon1 was given, so the end button and the second end icon stay GONE.
        assertEquals(View.VISIBLE, item.endIcon1.visibility)
        assertEquals(View.GONE, item.endButton.visibility)
        assertEquals(View.GONE, item.endIcon2.visibility)

        // An empty summary hides the summary view instead of showing a blank line.
        item.setSummary("")
        assertEquals(View.GONE, item.summary.visibility)
    }

    @Test
    fun playPutsTheSoundWaveOnTheEndIconAndStopRestoresTheIcon() {
        // Lottie loads compositions on this executor; running each task inline makes loading
        // finish inside play.
        LottieTask.EXECUTOR = Executor { it.run() }
        val item = ListItem(activity, attrs(R.attr.title to "Voice", R.attr.endIcon1NotTint to "@drawable/zallezo_list_item_background"))
        item.play(true)
        // Draining the main looper delivers any results posted back to the main thread before the
        // composition is checked.
        shadowOf(Looper.getMainLooper()).idle()
        val wave = item.endIcon1.drawable as LottieDrawable
        assertNotNull(wave.composition)

        item.play(false)
        assertFalse(item.isRunningSoundWaveAnimator())
        // After stopping, the end icon holds a drawable that is not Lottie, namely the one from
        // endIcon1NotTint.
        assertFalse(item.endIcon1.drawable is LottieDrawable)
    }

    @Test
    fun switchItemTogglesOnClickUnlessDisabledOrTakenOver() {
        val item = inflated(SwitchListItem(activity, attrs(R.attr.title to "Wi-Fi")))
        // The title also serves as the switch's content description.
        assertEquals("Wi-Fi", item.switch.contentDescription.toString())

        item.performClick()
        assertTrue(item.switch.isChecked)
        item.performClick()
        assertFalse(item.switch.isChecked)

        var disabledClicks = 0
        // While the item is disabled, a click goes to this callback and leaves the switch
        // unchecked.
        item.setDisabledOnclick { disabledClicks++ }
        item.isEnabled = false
        item.performClick()
        assertEquals(1, disabledClicks)
        assertFalse(item.switch.isChecked)

        var listClicks = 0
        item.isEnabled = true
        // A list click listener takes the click over: it is counted and the switch does not
        // toggle.
        item.setListOnClickListener { listClicks++ }
        item.performClick()
        assertEquals(1, listClicks)
        assertFalse(item.switch.isChecked)
    }
}
