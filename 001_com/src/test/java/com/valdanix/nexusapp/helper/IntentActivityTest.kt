/*
 * Tests the file picker screen under Robolectric. Each test starts IntentActivity with a
 * GET_CONTENT intent, waits for the listing that loads off the main thread, and taps rows by name.
 * Before each test the fixture creates Docs/a.txt in external storage. With storage permission
 * granted, tapping a folder lists it, tapping a file finishes with a file-provider content URI
 * that grants read access, and back moves up one level before closing. Without the permission
 * nothing is listed and back closes at once.
 */
package com.valdanix.nexusapp.helper

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Environment
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.io.File

@RunWith(RobolectricTestRunner::class)
class IntentActivityTest {
    /**
     * This is a getter, so each use asks Environment for the directory again.
     */
    private val root: File get() = Environment.getExternalStorageDirectory()

    @Before
    fun files() {
        File(root, "Docs").mkdirs()
        File(root, "Docs/a.txt").writeText("hello")
    }

    private fun start(): ActivityController<IntentActivity> =
        Robolectric.buildActivity(IntentActivity::class.java, Intent(Intent.ACTION_GET_CONTENT).setType("*/*")).setup()

    /** Runs the main looper until the listing that runs on the IO dispatcher reaches the list. */
    private fun awaitNames(activity: IntentActivity, path: File): List<String> {
        val deadline = System.currentTimeMillis() + 5000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            val list = activity.binding.rvFiles
            // The listing counts as done only when the adapter exists, the title shows the awaited
            // path and the progress bar is gone. The title check stops a finished listing of the
            // previous folder from passing.
            if (list.adapter != null && activity.binding.tvFilesTitle.text == path.absolutePath &&
                activity.binding.progress.visibility == View.GONE) {
                // Measuring and laying out at 1080 by 1920 makes the RecyclerView create the row
                // view holders that click() looks up by position.
                list.measure(0, 0)
                list.layout(0, 0, 1080, 1920)
                return (activity.binding.rvFiles.adapter as FileAdapter).data.map { it.name }
            }
            Thread.sleep(10)
        }
        // Reached when the listing has not appeared within the five-second deadline.
        throw AssertionError("no listing of $path")
    }

    private fun click(activity: IntentActivity, name: String) {
        val adapter = activity.binding.rvFiles.adapter as FileAdapter
        // If the name is absent, indexOfFirst gives -1, no holder is found and the !! below
        // throws.
        val position = adapter.data.indexOfFirst { it.name == name }
        val holder = activity.binding.rvFiles.findViewHolderForAdapterPosition(position)!!
        // Checks that the row shows the expected name, so the click lands on the intended file.
        assertEquals(name, holder.itemView.findViewById<TextView>(R.id.tv_file_name)!!.text.toString())
        holder.itemView.performClick()
    }

    @Test
    fun picksAFileThroughTheFileProvider() {
        shadowOf(RuntimeEnvironment.getApplication())
            .grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val activity = start().get()
        assertTrue(awaitNames(activity, root).contains("Docs"))
        click(activity, "Docs")
        // The folder listing holds a "..." entry besides a.txt; sorting keeps the check
        // independent of listing order.
        assertEquals(listOf("...", "a.txt"), awaitNames(activity, File(root, "Docs")).sorted())
        click(activity, "a.txt")

        val shadow = shadowOf(activity)
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadow.resultCode)
        // The result must be a content URI under the helper's file-provider authority that points
        // at Docs/a.txt.
        val uri = shadow.resultIntent.data!!
        assertEquals("content", uri.scheme)
        assertEquals("com.valdanix.nexusapp.helper.fileprovider", uri.authority)
        assertTrue(uri.path!!.endsWith("/Docs/a.txt"))
        assertTrue(shadow.resultIntent.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
        // Reading through the content resolver shows the provider serves the file's actual bytes.
        assertEquals("hello", activity.contentResolver.openInputStream(uri)!!.reader().readText())
    }

    @Test
    fun backGoesUpOneLevelAndClosesAtTheRoot() {
        shadowOf(RuntimeEnvironment.getApplication())
            .grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val activity = start().get()
        awaitNames(activity, root)
        click(activity, "Docs")
        awaitNames(activity, File(root, "Docs"))
        // The first back from Docs must relist the root and keep the activity open; the second
        // back, at the root, closes it as cancelled.
        activity.onBackPressed()
        assertTrue(awaitNames(activity, root).contains("Docs"))
        assertTrue(!activity.isFinishing)
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
    }

    @Test
    fun withoutStoragePermissionNothingIsListedAndBackCloses() {
        val activity = start().get()
        // One idle pass is enough: without the permission no listing starts, so the adapter stays
        // null.
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(activity.binding.rvFiles.adapter)
        val request = shadowOf(activity).lastRequestedPermission
        assertTrue(request.requestedPermissions.contains(Manifest.permission.READ_EXTERNAL_STORAGE))
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }
}
