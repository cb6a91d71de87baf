/*
 * Runs file-tree, version and database-executor helpers under Robolectric at SDK 35. The file test
 * builds a small tree, then copies, measures and deletes it, including read-only entries. The
 * version test expects every check up to 15 to pass at that level. The executor test queues
 * failing and passing tasks and reads their completion order.
 */
package com.welnovo.sdk.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.welnovo.sdk.compat.AndroidVersionCompat;
import com.welnovo.sdk.storage.DatabaseExecutor;
import com.welnovo.sdk.utils.io.FileUtils;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Pins the platform level that versionChecksAtSdk35 relies on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class UtilsTest {

    /**
     * Each test gets a fresh directory that is removed afterwards.
     */
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    /**
     * The installer and dex optimizer copy a tree, measure it and delete it; installed APKs are
     * read-only and must still go.
     */
    @Test
    public void fileTreeIsCopiedMeasuredAndDeleted() throws Exception {
        File src = temp.newFolder("src");
        // The missing a/b parents are expected to be created by the write.
        FileUtils.writeStringToFile(new File(src, "a/b/one.txt"), "12345");
        FileUtils.writeStringToFile(new File(src, "two.txt"), "678");
        File dst = new File(temp.getRoot(), "dst");

        FileUtils.copyDirectory(src, dst);
        assertEquals("12345", new String(Files.readAllBytes(new File(dst, "a/b/one.txt").toPath()),
                StandardCharsets.UTF_8));
        // 5 + 3 = 8: sizes of files in nested folders are summed, and folders add nothing.
        assertEquals(8, FileUtils.sizeOfDirectory(dst));

        FileUtils.deleteDirectory(src);
        assertFalse(src.exists());

        // Making both the file and its folder read-only checks that the forced delete still
        // removes them.
        new File(dst, "a/b/one.txt").setWritable(false);
        new File(dst, "a/b").setWritable(false);
        FileUtils.forceDeleteQuietly(dst);
        assertFalse(dst.exists());
        // Deleting a path that no longer exists counts as success.
        assertTrue(FileUtils.deleteQuietly(dst));
    }

    @Test
    public void versionChecksAtSdk35() {
        assertTrue(AndroidVersionCompat.isOreo());
        assertTrue(AndroidVersionCompat.isPie());
        assertTrue(AndroidVersionCompat.isS());
        assertTrue(AndroidVersionCompat.isT());
        assertTrue(SystemVersionUtils.isAbove14());
        assertTrue(SystemVersionUtils.isAbove15());
        // The key is expected to begin with the SDK level and an underscore.
        assertTrue(AndroidVersionCompat.getSdkIntKey().startsWith("35_"));
    }

    /**
     * Keystore mappings are inserted and deleted through DatabaseExecutor, so its tasks must run
     * in the order given, and a failing one must not stop the rest.
     */
    @Test
    public void databaseTasksRunInOrderPastFailures() throws Exception {
        // Tasks append from the executor's thread, not the test thread.
        List<Integer> order = Collections.synchronizedList(new ArrayList<>());
        CountDownLatch done = new CountDownLatch(1);
        for (int i = 0; i < 5; i++) {
            int n = i;
            // Each task gets its own name; task 2 throws instead of recording.
            DatabaseExecutor.execute("task" + n, () -> {
                if (n == 2) {
                    throw new IllegalStateException("write failed");
                }
                order.add(n);
            });
        }
        // Because tasks run in order, this one counting down means every earlier task has
        // finished.
        DatabaseExecutor.execute("last", done::countDown);
        // Waits at most five seconds so a stalled executor fails the test instead of hanging it.
        assertTrue(done.await(5, TimeUnit.SECONDS));
        // 2 is missing because it threw; the rest keep submission order.
        assertArrayEquals(new Integer[]{0, 1, 3, 4}, order.toArray(new Integer[0]));
    }
}
