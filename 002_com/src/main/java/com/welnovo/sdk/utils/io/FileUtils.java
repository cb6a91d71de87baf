package com.welnovo.sdk.utils.io;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

public class FileUtils {

    /**
     * Copies the contents of src over dst, creating dst's parent directories.
     */
    public static void copyFile(File src, File dst) throws IOException {
        if (!src.isFile()) {
            throw new IOException("not a file: " + src);
        }
        if (src.getCanonicalPath().equals(dst.getCanonicalPath())) {
            throw new IOException("source and destination are the same: " + src);
        }
        try (InputStream in = new FileInputStream(src)) {
            writeToFile(in, dst);
        }
        dst.setLastModified(src.lastModified());
    }

    /**
     * Copies everything under src into dst, merging with what dst already holds; files of the
     * same name are overwritten.
     */
    public static void copyDirectory(File src, File dst) throws IOException {
        if (!src.isDirectory()) {
            throw new IOException("not a directory: " + src);
        }
        String srcPath = src.getCanonicalPath();
        String dstPath = dst.getCanonicalPath();
        if (dstPath.equals(srcPath) || dstPath.startsWith(srcPath + File.separator)) {
            throw new IOException("cannot copy " + src + " into itself: " + dst);
        }
        mkdirs(dst);
        File[] children = src.listFiles();
        if (children == null) {
            throw new IOException("cannot list " + src);
        }
        for (File child : children) {
            File target = new File(dst, child.getName());
            if (child.isDirectory()) {
                copyDirectory(child, target);
            } else {
                copyFile(child, target);
            }
        }
    }

    /**
     * Writes the stream into the file, creating parent directories, and closes the stream.
     */
    public static void copyInputStreamToFile(InputStream in, File dst) throws IOException {
        try (InputStream source = in) {
            writeToFile(source, dst);
        }
    }

    public static void writeStringToFile(File file, String data) throws IOException {
        File parent = file.getParentFile();
        if (parent != null) {
            mkdirs(parent);
        }
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(data.getBytes(StandardCharsets.UTF_8));
        }
    }

    /**
     * Renames src to dst; across file systems the file is copied and src deleted. An existing
     * dst is an error.
     */
    public static void moveFile(File src, File dst) throws IOException {
        if (!src.isFile()) {
            throw new IOException("not a file: " + src);
        }
        if (dst.exists()) {
            throw new IOException("destination exists: " + dst);
        }
        if (src.renameTo(dst)) {
            return;
        }
        copyFile(src, dst);
        if (!src.delete()) {
            dst.delete();
            throw new IOException("cannot delete " + src + " after copying it to " + dst);
        }
    }

    /**
     * Deletes the directory and everything under it; a directory that does not exist is no error.
     */
    public static void deleteDirectory(File dir) throws IOException {
        if (!dir.exists()) {
            return;
        }
        if (!isSymlink(dir)) {
            File[] children = dir.listFiles();
            if (children == null) {
                throw new IOException("cannot list " + dir);
            }
            for (File child : children) {
                if (child.isDirectory() && !isSymlink(child)) {
                    deleteDirectory(child);
                } else if (!child.delete() && child.exists()) {
                    throw new IOException("cannot delete " + child);
                }
            }
        }
        if (!dir.delete() && dir.exists()) {
            throw new IOException("cannot delete " + dir);
        }
    }

    /**
     * Deletes a file or a whole directory tree without throwing. Returns whether it is gone.
     */
    public static boolean deleteQuietly(File file) {
        if (file == null) {
            return false;
        }
        try {
            if (file.isDirectory()) {
                deleteDirectory(file);
                return true;
            }
            return file.delete() || !file.exists();
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Like deleteQuietly, but entries are made writable first and a failure on one entry does not
     * stop the rest of the tree from being deleted.
     */
    public static void forceDeleteQuietly(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        try {
            file.setWritable(true, true);
            if (file.isDirectory() && !isSymlink(file)) {
                File[] children = file.listFiles();
                if (children != null) {
                    for (File child : children) {
                        forceDeleteQuietly(child);
                    }
                }
            }
            file.delete();
        } catch (Exception ignored) {
        }
    }

    /**
     * Total length of the regular files under dir; symbolic links are not followed.
     */
    public static long sizeOfDirectory(File dir) {
        long size = 0;
        File[] children = dir.listFiles();
        if (children == null) {
            return 0;
        }
        for (File child : children) {
            try {
                if (isSymlink(child)) {
                    continue;
                }
            } catch (IOException e) {
                continue;
            }
            size += child.isDirectory() ? sizeOfDirectory(child) : child.length();
        }
        return size;
    }

    public static void mkdirsOrThrow(File dir) {
        if (!dir.isDirectory() && !dir.mkdirs() && !dir.isDirectory()) {
            throw new IllegalStateException("Failed to mkdirs: " + dir);
        }
    }

    /**
     * Whether name can be one file name on ext4: not empty, not "." or "..", no NUL or '/', and
     * at most 255 bytes in UTF-8.
     */
    public static boolean isValidExtFilename(String name) {
        if (name == null || name.isEmpty() || ".".equals(name) || "..".equals(name)) {
            return false;
        }
        for (int i = 0; i < name.length(); i++) {
            char c = name.charAt(i);
            if (c == '\0' || c == '/') {
                return false;
            }
        }
        return name.getBytes(StandardCharsets.UTF_8).length <= 255;
    }

    private static void writeToFile(InputStream in, File dst) throws IOException {
        File parent = dst.getParentFile();
        if (parent != null) {
            mkdirs(parent);
        }
        if (dst.isDirectory()) {
            throw new IOException("destination is a directory: " + dst);
        }
        try (OutputStream out = new FileOutputStream(dst)) {
            IOUtils.copy(in, out);
        }
    }

    private static void mkdirs(File dir) throws IOException {
        if (!dir.isDirectory() && !dir.mkdirs() && !dir.isDirectory()) {
            throw new IOException("cannot create directory " + dir);
        }
    }

    private static boolean isSymlink(File file) throws IOException {
        File parent = file.getParentFile();
        File canonicalParent = parent == null ? null : parent.getCanonicalFile();
        File resolved = canonicalParent == null ? file : new File(canonicalParent, file.getName());
        return !resolved.getCanonicalFile().equals(resolved.getAbsoluteFile());
    }
}
