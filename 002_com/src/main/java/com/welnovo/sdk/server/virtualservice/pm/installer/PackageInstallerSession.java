/*
 * Runs one package install session inside the virtual package manager. A client opens the session,
 * streams APK files into a staging directory through FileBridge pipes, can group child sessions
 * under a parent, and then commits. A commit seals the session and attaches an observer bound to
 * the caller's IntentSender, then posts MSG_COMMIT to a handler. The handler's callback names and
 * checks the staged APKs, installs them through VirtualPackageManagerService, deletes the stage
 * and reports the result. Mutable state is guarded by lock, and the owning service hears about
 * progress, activity and completion through InternalCallback.
 */
package com.welnovo.sdk.server.virtualservice.pm.installer;

import android.content.Context;
import android.content.IntentSender;
import android.content.pm.Checksum;
import android.content.pm.DataLoaderParams;
import android.content.pm.DataLoaderParamsParcel;
import android.content.pm.IOnChecksumsReadyListener;
import android.content.pm.IPackageInstallObserver2;
import android.content.pm.IPackageInstallerSession;
import android.content.pm.PackageInstaller;
import android.content.pm.PackageParser;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;
import android.system.ErrnoException;
import android.system.Os;
import android.system.OsConstants;
import android.text.TextUtils;
import android.util.SparseIntArray;

import com.welnovo.sdk.compat.PackageParserCompat;
import com.welnovo.sdk.context.AppEnvironment;
import com.welnovo.sdk.context.HostContext;
import com.welnovo.sdk.files.StagingFiles;
import com.welnovo.sdk.logger.AppLogger;
import com.welnovo.sdk.model.EnvironmentInfo;
import com.welnovo.sdk.model.NewInstallConfig;
import com.welnovo.sdk.server.customservice.config.ConfigurationManagerService;
import com.welnovo.sdk.server.virtualservice.pm.VirtualPackageManagerService;
import com.welnovo.sdk.utils.ArrayUtils;
import com.welnovo.sdk.utils.SystemVersionUtils;
import com.welnovo.sdk.utils.io.FileUtils;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileFilter;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

public class PackageInstallerSession extends IPackageInstallerSession.Stub {
    /**
     * Supplies the package name, mode, install flags, staged and multi-package flags and metadata
     * directory that the session reads but never changes.
     */
    final SessionParams params;
    private static final int NO_VALUE = -1;
    private static final int MSG_COMMIT = 0;
    /**
     * Set lazily from stageDir by resolveStageDir; resolveStagedFiles reads this field directly,
     * so resolveStageDir must have run first.
     */
    private File resolvedStageDir;
    final File stageDir;

    public static final int INSTALL_SUCCEEDED = 1;
    public static final int INSTALL_FAILED_INVALID_APK = -2;
    public static final int INSTALL_FAILED_INTERNAL_ERROR = -110;
    public static final int INSTALL_FAILED_ABORTED = -115;
    private static final String REMOVED_SUFFIX = ".removed";
    static final String APP_METADATA_NAME = "app.metadata";
    private static final int[] EMPTY_INT_ARRAY = new int[0];

    private final VirtualPackageInstallerService.InternalCallback installService;
    private final Context context;
    private final Handler handler;

    /**
     * Package pointed to by this installation session.
     */
    private String packageName;
    final int userId;
    final int installerUid;
    final String installerPackageName;
    final int sessionId;

    /**
     * Guards prepared, sealed, destroyed, writers, progress and the child-session map; the commit
     * callback holds it for the whole install.
     */
    private final Object lock;
    // value range: 0.0 ~ 1.0;
    private float clientProgress = 0;

    /**
     * Stays 0 until the staged files are resolved during install, when it becomes 0.5.
     */
    private float internalProgress = 0;
    /**
     * Overall progress: client progress weighted by .8 plus internal progress weighted by .2.
     */
    private float progress = 0;
    /**
     * Cache of the value we reported as progress last time, for thresholding.
     */
    private float reportedProgress = NO_VALUE;
    /**
     * Points at the renamed base.apk after resolveStagedFiles, or stays null when only splits were
     * staged.
     */
    private File baseFile;
    private int baseVersionCode;
    private String finalMessage;
    private int finalStatus;
    /**
     * Looks up other sessions by id so a parent can reach its children.
     */
    private SessionProvider sessionProvider;
    /**
     * Assigned only by commitSession, so a session finished before any commit, for example by
     * abandon, notifies the service but no observer.
     */
    private IPackageInstallObserver2 observer;
    /**
     * NO_VALUE means the session is top-level; any other value makes commit reject it as a child.
     */
    private int parentSessionId;
    private boolean prepared = false;
    private boolean sealed = false;
    private boolean verified = false;
    private boolean destroyed = false;
    /**
     * Set once commitSession runs; blocks adding this session as a child and is reported as
     * isCommitted.
     */
    private boolean committing = false;
    /**
     * Set after the staged files pass validation; from then on abandon does nothing.
     */
    private boolean ready = false;
    /**
     * Raised by open and commitSession and lowered by close; the service is told on the first open
     * and when the count drops back to 0.
     */
    private final AtomicInteger activeCount = new AtomicInteger();
    /**
     * Holds one bridge per openWrite call; commit fails while any is open and destroy force-closes
     * them all.
     */
    private ArrayList<FileBridge> writers = new ArrayList<>();

    // Accepts staged APK files, skipping directories and removal markers.
    private static final FileFilter APK_FILE_FILTER = new FileFilter() {
        @Override
        public boolean accept(File file) {
            if (file.isDirectory()) {
                return false;
            }
            if (file.getName().endsWith(REMOVED_SUFFIX)) {
                return false;
            }
            // Files StagingFiles marks as ignored are excluded as well, so they are never parsed
            // as APKs.
            if (StagingFiles.isIgnored(file)) {
                return false;
            }
            return true;
        }
    };

    /**
     * Accepts the marker files that flag a split as removed.
     */
    private static final FileFilter REMOVED_MARKER_FILTER = new FileFilter() {
        @Override
        public boolean accept(File file) {
            if (file.isDirectory()) {
                return false;
            }
            // Only names ending in the suffix that createRemoveMarker appends are accepted.
            return file.getName().endsWith(REMOVED_SUFFIX);
        }
    };

    /**
     * Seals the session the first time and marks it committing. It returns true on every path that
     * does not throw, and throws SecurityException if any writer is still open.
     */
    private boolean commitSession(IntentSender localSender, boolean forTransferred) {
        final boolean wasSealed;
        synchronized (lock) {
            assertPreparedAndNotDestroyed("commit");
            // Remembering the earlier state means a repeated commit neither rechecks the writers
            // nor calls onSessionSealed a second time.
            wasSealed = sealed;
            if (!wasSealed) {
                for (FileBridge f : writers) {
                    if (!f.isClosed()) {
                        throw new SecurityException("Files still open");
                    }
                }
                sealed = true;
            }
            // A client progress of 1 contributes 0.8, so with internal progress still 0 the forced
            // report is 0.8.
            clientProgress = 1.f;
            updateProgress(true);
        }
        // The commit holds its own active reference in addition to the ones taken by open.
        activeCount.incrementAndGet();
        committing = true;
        // Replaced on every commit; completion is reported to this sender for this session id and
        // user.
        observer = new VirtualPackageInstallerService.PackageInstallObserverAdapter(context, localSender, sessionId,
                userId).getBinder();
        if (!wasSealed) {
            installService.onSessionSealed(this);
        }
        return true;
    }

    /**
     * Commits this session and, for a multi-package parent, each child, then posts a single
     * MSG_COMMIT. The handler callback installs the parent or all of its children in one pass.
     */
    public void commit(IntentSender statusReceiver) throws RemoteException {
        if (isChildSession()) {
            throw new IllegalStateException("Session " + sessionId + " is a child of multi-package session "
                    + parentSessionId + " and may not be committed directly.");
        }
        if (!commitSession(statusReceiver, false)) return;

        if (isMultiPackage()) {
            boolean failed = false;
            // Children are sealed in reverse key order; the install order is decided later by
            // sortChildSessions.
            for (int i = childSessionStates.size() - 1; i >= 0; --i) {
                int childSessionId = childSessionStates.keyAt(i);
                PackageInstallerSession session = sessionProvider.getSession(childSessionId);
                if (!session.commitSession(statusReceiver, false)) failed = true;
            }
            if (failed) return;
        }
        handler.obtainMessage(MSG_COMMIT).sendToTarget();
    }

    @Override
    public void commit(IntentSender statusReceiver, boolean forTransfer) throws RemoteException {
        commit(statusReceiver);
    }

    /**
     * Returns the list unchanged unless the name passed in matches one fixed package name.
     * Otherwise it parses each child's stageDir and keeps only the sessions whose package parses,
     * ordering those without usesStaticLibraries ahead of those that have them.
     */
    private List<PackageInstallerSession> sortChildSessions(String installerPackageName,
                                                            List<PackageInstallerSession> sessions)
            throws Exception {
        if (!"com.android.chrome".equals(installerPackageName)) {
            return sessions;
        }

        // Put the sessions without any uses-static-library dependency in the front and then
        // the sessions that use static libraries.
        List<PackageInstallerSession> result = new ArrayList<>();
        List<PackageInstallerSession> staticSharedLibs = new ArrayList<>();
        List<PackageInstallerSession> configSplits = new ArrayList<>();
        List<PackageInstallerSession> dependencySplits = new ArrayList<>();
        // With a null list or a single session nothing is added, so the result is empty.
        if (sessions != null && sessions.size() > 1) {
            for (PackageInstallerSession session : sessions) {
                File packagePath = session.stageDir;

                PackageParser.Package pkg = PackageParserCompat.parsePackage(
                        PackageParserCompat.createParser(packagePath), packagePath, 0);
                if (pkg != null) {
                    List<?> libraryDependencies = pkg.usesStaticLibraries;
                    if (libraryDependencies != null && libraryDependencies.size() > 0) {
                        dependencySplits.add(session);
                    } else {
                        staticSharedLibs.add(session);
                    }
                }
            }
            // Example: A uses a library, B does not and C does, which gives staticSharedLibs [B]
            // and dependencySplits [A, C]. Putting B in front yields [B, A, C], and each group
            // keeps its input order.
            configSplits.addAll(dependencySplits);
            configSplits.addAll(0, staticSharedLibs);
            result.addAll(configSplits);
        }
        return result;
    }

    /**
     * Installs this session's staged files and returns whether the package manager reported
     * success. A SessionException escapes for a destroyed or unsealed session, or when the staged
     * files fail validation.
     */
    private boolean installSessionPackages() throws SessionException {
        if (destroyed) throw new SessionException(INSTALL_FAILED_INTERNAL_ERROR, "Session destroyed");
        if (!sealed) throw new SessionException(INSTALL_FAILED_INTERNAL_ERROR, "Session not sealed");

        moveAppMetadata();
        boolean res = true;
        try {
            // An IOException here is only logged, and resolveStagedFiles then runs against
            // whatever resolvedStageDir holds.
            resolveStageDir();
        } catch (IOException e) {
            AppLogger.w(e);
        }
        resolveStagedFiles();
        ready = true;
        // With clientProgress already 1 from commit, this gives 0.8 + 0.1 = 0.9 overall, published
        // immediately.
        internalProgress = 0.5f;
        updateProgress(true);
        NewInstallConfig installConfig = new NewInstallConfig.Builder()
                .setIgnorePackageList(false)
                .setMutableDataAppDir(isOwnedPackage(params.appPackageName))
                .setSessionParams(params)
                .setInstallerPackageName(installerPackageName)
                .build();
        // With no base APK, for example only splits when mode is not 1, the whole stage directory
        // path is handed to installPackage.
        if (baseFile == null) {
            res = VirtualPackageManagerService.getDefault().installPackage(
                    stageDir.getPath(), installConfig, null).isSucceed();
        } else {
            // Several staged files are installed from the stage directory, a single one directly.
            File installTarget = baseFile;
            // Example: base.apk and split_a.apk give two staged files, so the directory is
            // installed; base.apk alone installs that file's path.
            if (this.stagedFiles.size() > 1) {
                installTarget = this.stageDir;
            }
            if (!VirtualPackageManagerService.getDefault().installPackage(installTarget.getPath(), installConfig,
                    null).isSucceed()) {
                res = false;
            }
        }

        return res;
    }

    /**
     * Only when SystemVersionUtils.isAbove14() holds, moves app.metadata out of the stage
     * directory before the staged files are scanned; any failure is logged and ignored.
     */
    private void moveAppMetadata() {
        if (!SystemVersionUtils.isAbove14()) return;
        try {
            File file = getAppMetadataFile();
            if (file != null) {
                file.renameTo(getAppMetadataTarget());
            }
        } catch (Throwable e) {
            AppLogger.w(e);
        }
    }

    /**
     * Returns null rather than a File when no metadata has been written to the stage directory.
     */
    private File getAppMetadataFile() throws IOException {
        File file = new File(resolveStageDir(), APP_METADATA_NAME);

        if (!file.exists()) {
            return null;
        }
        return file;
    }

    /**
     * Builds a path next to the stage directory. Example: sessionId 7 gives <stage
     * parent>/<appMetadataDir>/7-app.metadata, and the missing parent directories are created
     * first.
     */
    private File getAppMetadataTarget() throws IOException {
        File base = resolveStageDir();
        File file = new File(base.getParentFile(), params.appMetadataDir + File.separator + sessionId + "-app.metadata");
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        return file;
    }

    /**
     * A name passes only if sanitizing leaves it unchanged. Null, empty, ".", "..", names
     * containing '/' or NUL, and names over 255 UTF-8 bytes all fail.
     */
    private static boolean isSafeFileName(String name) {
        if (name == null) {
            return false;
        }
        return sanitizeFileName(name).equals(name);
    }

    private static String sanitizeFileName(String name) {
        // The placeholder returned here never equals any of these three inputs, so isSafeFileName
        // rejects them.
        if (TextUtils.isEmpty(name) || ".".equals(name) || "..".equals(name)) {
            return "(invalid filename)";
        }

        final StringBuilder builder = new StringBuilder(name.length());
        for (int i = 0; i < name.length(); i++) {
            final char c = name.charAt(i);
            if (isSafeChar(c)) {
                builder.append(c);
            } else {
                builder.append('_');
            }
        }
        // POSIX file names are limited to 255 bytes
        truncateToMaxBytes(builder, 255);
        return builder.toString();
    }

    /**
     * Example: 300 ASCII characters exceed 255, so the limit becomes 252. Middle characters are
     * removed until 252 bytes remain, then "..." is inserted in the middle, giving exactly 255
     * bytes.
     */
    private static void truncateToMaxBytes(StringBuilder builder, int maxBytes) {
        byte[] bytes = builder.toString().getBytes(StandardCharsets.UTF_8);
        if (bytes.length > maxBytes) {
            // Truncating byte wise directly would leave partial multi-byte encoded chars,
            // so remove chars from the middle until there is room for the "..." marker.
            final int limit = maxBytes - 3;
            while (bytes.length > limit) {
                // Deleting whole chars rather than bytes keeps the UTF-8 valid; with multi-byte
                // characters the result can end up a few bytes under the limit.
                builder.deleteCharAt(builder.length() / 2);
                bytes = builder.toString().getBytes(StandardCharsets.UTF_8);
            }
            builder.insert(builder.length() / 2, "...");
        }
    }

    /**
     * Only NUL and '/' are replaced; every other character, including spaces and non-ASCII, is
     * kept.
     */
    private static boolean isSafeChar(char c) {
        switch (c) {
            case '\0':
            case '/':
                return false;
            default:
                return true;
        }
    }

    @Override
    public void setClientProgress(float progress) throws RemoteException {
        synchronized (lock) {
            // The first report after client progress was 0 is always forced out, whatever the
            // threshold.
            boolean forcePublish = this.clientProgress == 0;
            this.clientProgress = progress;
            updateProgress(forcePublish);
        }
    }

    @Override
    public void addClientProgress(float progress) throws RemoteException {
        synchronized (lock) {
            // Java monitors are reentrant, so the nested lock in setClientProgress does not block.
            // The sum is not clamped here; updateProgress clamps its share.
            setClientProgress(this.clientProgress + progress);
        }
    }

    /**
     * Example: client 0.5 with internal 0 gives 0.4, and client 1.5 is clamped to 0.8. The service
     * is told only when forced or when the value moved by at least 0.01 since the last report.
     */
    private void updateProgress(boolean forcePublish) {
        progress = clamp(clientProgress * 0.8f, 0, 0.8f)
                + clamp(internalProgress * 0.2f, 0, 0.2f);

        // reportedProgress starts at NO_VALUE (-1), so the first computed value always differs
        // enough to be published.
        if (forcePublish || Math.abs(progress - reportedProgress) >= 0.01) {
            reportedProgress = progress;
            installService.onSessionProgressChanged(this, reportedProgress);
        }
    }

    private static float clamp(float val, float min, float max) {
        if (val < min) return min;
        if (val > max) return max;
        return val;
    }

    @Override
    public void addChildSessionId(int sessionId) throws RemoteException {
        final PackageInstallerSession childSession =
                sessionProvider
                        .getSession(sessionId);
        if (childSession == null || (childSession.isChildSession()
                && childSession.parentSessionId != this.sessionId) || childSession.committing || childSession.destroyed)
            throw new IllegalStateException("Unable to add child session " + sessionId
                    + " as it does not exist or is in an invalid state.");

        synchronized (lock)
        {
            assertNotSealed("addChildSessionId");

            final int indexOfSession = childSessionStates.indexOfKey(sessionId);
            if (indexOfSession >= 0) {
                // not an error, the session is already a child of this session
                return;
            }

            // Throws if the child already has any parent set, so the parent link is written before
            // the map entry.
            childSession.setParentSessionId(this.sessionId);

            putChildSession(sessionId);
        }
    }

    private void assertNotSealed(String cookie) {
        if (sealed) {
            throw new SecurityException(cookie + " not allowed after sealing");
        }
    }

    /**
     * Passing NO_VALUE always clears the parent; setting a real id is allowed only while none is
     * set.
     */
    void setParentSessionId(int parentSessionId) {
        synchronized (lock) {
            if (parentSessionId != NO_VALUE && this.parentSessionId != NO_VALUE) {
                throw new IllegalStateException("The parent of " + sessionId + " is alreadyset to "
                        + this.parentSessionId);
            }
            this.parentSessionId = parentSessionId;
        }
    }

    private boolean isChildSession() {
        return parentSessionId != NO_VALUE;
    }

    @Override
    public void removeChildSessionId(int sessionId) throws RemoteException {
        final PackageInstallerSession childSession =
                sessionProvider
                        .getSession(sessionId);
        synchronized (lock) {
            final int indexOfSession = childSessionStates.indexOfKey(sessionId);

            if (childSession != null) {
                // reset parent session id
                childSession.setParentSessionId(-1);
            }

            if (indexOfSession < 0) {
                // not an error, the session is not a child of this session
                return;
            }

            childSessionStates.removeAt(indexOfSession);
        }
    }

    @Override
    public int getParentSessionId() throws RemoteException {
        return this.parentSessionId;
    }

    @Override
    public boolean isStaged() throws RemoteException {
        return params.isStaged;
    }

    @Override
    public int getInstallFlags() throws RemoteException {
        return params.installFlags;
    }

    @Override
    public boolean isMultiPackage() throws RemoteException {
        return params.isMultiPackage;
    }

    @Override
    public String[] getNames() throws RemoteException {
        assertPreparedNotSealed("getNames");
        try {
            return resolveStageDir().list();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private void assertPreparedNotSealed(String msg) {
        synchronized (lock) {
            if (!prepared) throw new IllegalStateException(msg + " before prepared");
            if (sealed) throw new SecurityException(msg + " not allowed after commit");
        }
    }

    @Override
    public int[] getChildSessionIds() throws RemoteException {
        return getChildSessionIdArray();
    }

    /**
     * Keys are child session ids; putChildSession always stores 0 and only the keys are read.
     */
    private SparseIntArray childSessionStates = new SparseIntArray();

    /**
     * SparseIntArray keeps its keys sorted, so ids come back ascending; an empty map returns the
     * shared empty array.
     */
    int[] getChildSessionIdArray() {
        synchronized (lock) {
            final int size = childSessionStates.size();
            if (size == 0) return EMPTY_INT_ARRAY;

            int[] childSessionIdArray = new int[size];
            for (int i = 0; i < size; i++) {
                childSessionIdArray[i] = childSessionStates.keyAt(i);
            }

            return childSessionIdArray;
        }
    }

    /**
     * Adopts stageDir on first call and creates it if missing, without checking the mkdirs result.
     * It returns null only while stageDir is null, which open rejects.
     */
    private File resolveStageDir() throws IOException {
        synchronized (lock) {
            if (this.resolvedStageDir ==
                    null) {
                if (this.stageDir != null) {
                    this.resolvedStageDir = this.stageDir;
                    if (!this.stageDir.exists()) this.stageDir.mkdirs();
                }
            }
            return this.resolvedStageDir;
        }
    }

    @Override
    public ParcelFileDescriptor openWrite(String name, long offsetBytes, long lengthBytes) throws RemoteException {
        try {
            return openWriteFd(name, offsetBytes, lengthBytes);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Registers a FileBridge under the lock, then opens or creates the named file in the stage
     * directory for writing. The bridge pumps what the client writes into its socket into that
     * descriptor.
     */
    private ParcelFileDescriptor openWriteFd(String name, long offsetBytes, long lengthBytes) throws IOException {
        final FileBridge bridge;
        synchronized (lock) {
            assertPreparedNotSealed("openWrite");
            bridge = new FileBridge();
            writers.add(bridge);
        }
        try {
            if (!FileUtils.isValidExtFilename(name)) {
                throw new IllegalArgumentException("Invalid name: " + name);
            }
            final File target = new File(resolveStageDir(), name);
            // 0640 for the app metadata, 0644 otherwise
            final int mode = name.equals(APP_METADATA_NAME) ? 416 : 420;
            final FileDescriptor fd = Os.open(
                    target.getAbsolutePath(),
                    OsConstants.O_CREAT | OsConstants.O_WRONLY, mode);
            // A non-positive length skips preallocation, as with the -1 passed for app metadata,
            // and offset 0 skips the seek so writing starts at the file's start.
            if (lengthBytes > 0) Os.posix_fallocate(fd, 0, lengthBytes);
            if (offsetBytes > 0) Os.lseek(fd, offsetBytes, OsConstants.SEEK_SET);

            bridge.setTargetFile(fd);
            bridge.start();

            // The caller receives a duplicate of the bridge's client end; the bridge keeps its
            // own.
            return ParcelFileDescriptor.dup(bridge.getClientSocket());
        } catch (ErrnoException e) {
            throw new IOException(e);
        }
    }

    @Override
    public ParcelFileDescriptor openRead(String name) throws RemoteException {
        try {
            return openReadFd(name);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Opens a staged file read-only and returns a duplicate descriptor. It shares getNames's
     * window, between open and sealing.
     */
    private ParcelFileDescriptor openReadFd(String name) throws IOException {
        assertPreparedNotSealed("openRead");
        try {
            if (!FileUtils.isValidExtFilename(name)) {
                throw new IllegalArgumentException("Invalid name: " + name);
            }
            final File target = new File(resolveStageDir(), name);
            final FileDescriptor targetFd = Os.open(target.getAbsolutePath(), OsConstants.O_RDONLY, 0);
            return ParcelFileDescriptor.dup(targetFd);
        } catch (ErrnoException e) {
            throw new IOException(e);
        }
    }

    @Override
    public void addFile(int location, String name, long lengthBytes, byte[] metadata, byte[] signature) throws RemoteException {
        throw new IllegalStateException("Cannot add files to current installation session.");
    }

    @Override
    public void removeFile(int location, String name) throws RemoteException {
    }

    @Override
    public void removeSplit(String splitName) throws RemoteException {
        if (TextUtils.isEmpty(this.params.appPackageName)) {
            throw new IllegalStateException("Must specify package name to remove a split");
        }

        synchronized (lock) {
            try {
                createRemoveMarker(splitName);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private void createRemoveMarker(String split) throws IOException {
        try {
            final String name = split + REMOVED_SUFFIX;
            if (!FileUtils.isValidExtFilename(name)) {
                throw new IllegalArgumentException("Invalid marker: " + name);
            }
            final File file = new File(resolveStageDir(), name);
            file.createNewFile();
            // Mode 0 leaves the marker with no permission bits; only its name matters.
            Os.chmod(file.getAbsolutePath(), 0);
        } catch (ErrnoException e) {
            throw new IOException(e);
        }
    }

    @Override
    public void close() throws RemoteException {
        if (activeCount.decrementAndGet() == 0) {
            installService.onSessionActiveChanged(this, false);
        }
    }

    @Override
    public DataLoaderParamsParcel getDataLoaderParams() throws RemoteException {
        // Returns null when no data loader was configured.
        final DataLoaderParams dataLoaderParams = this.params.dataLoaderParams;
        return dataLoaderParams == null ? null : dataLoaderParams.getData();
    }

    @Override
    public void write(String name, long offsetBytes, long lengthBytes, ParcelFileDescriptor fd) throws RemoteException {
        AppLogger.w("PackageInstallerSession#write empty implements ");
    }

    @Override
    public void stageViaHardLink(String string) throws RemoteException {
        AppLogger.w("PackageInstallerSession#stageViaHardLink empty implements ");
    }

    @Override
    public void seal() throws RemoteException {
        AppLogger.w("PackageInstallerSession#seal empty implements ");
    }

    @Override
    public List<String> fetchPackageNames() throws RemoteException {
        AppLogger.w("PackageInstallerSession#fetchPackageNames empty implements ");
        return null;
    }

    @Override
    public boolean isApplicationEnabledSettingPersistent() throws RemoteException {
        AppLogger.w("PackageInstallerSession#isApplicationEnabledSettingPersistent empty implements ");
        return false;
    }

    @Override
    public boolean isRequestUpdateOwnership() throws RemoteException {
        AppLogger.w("PackageInstallerSession#isRequestUpdateOwnership empty implements ");
        return false;
    }

    @Override
    public ParcelFileDescriptor getAppMetadataFd() throws RemoteException {
        AppLogger.w("PackageInstallerSession#getAppMetadataFd");
        try {
            if (getAppMetadataFile() != null) {
                return openReadFd(APP_METADATA_NAME);
            }
        } catch (Throwable t) {
            AppLogger.w(t);
            return null;
        }
        return null;
    }

    @Override
    public ParcelFileDescriptor openWriteAppMetadata() throws RemoteException {
        AppLogger.w("PackageInstallerSession#openWriteAppMetadata");
        try {
            return openWriteFd(APP_METADATA_NAME, 0, -1);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void removeAppMetadata() throws RemoteException {
        AppLogger.w("PackageInstallerSession#removeAppMetadata");
        try {
            File file = getAppMetadataFile();
            if (file != null) {
                file.delete();
            }
        } catch (IOException e) {
            AppLogger.w(e);
        }
    }

    @Override
    public void requestChecksums(String name, int optional, int required, List trustedInstallers, IOnChecksumsReadyListener onChecksumsReadyListener) throws RemoteException {
    }

    @Override
    public void setChecksums(String name, Checksum[] checksums, byte[] signature) throws RemoteException {
    }

    @Override
    public void transfer(String packageName) {
    }

    /**
     * Free up storage used by this session.
     */
    private void destroy() {
        synchronized (lock) {
            sealed = true;
            destroyed = true;
            for (FileBridge writer : writers) {
                writer.forceClose();
            }
        }
        if (!ConfigurationManagerService.getDefault().getConfiguration().isKeepPackageSessionCache()) {
            FileUtils.deleteQuietly(stageDir);
        }
    }

    private List<File> stagedFiles = new ArrayList<>();
    private List<File> pendingFiles = new ArrayList<>();

    /**
     * The handler runs commitCallback on the given looper, so installs happen on that looper's
     * thread. commitCallback is an instance field initialized before this body runs, so it is
     * already set when the handler is built.
     */
    public PackageInstallerSession(
            VirtualPackageInstallerService.InternalCallback serviceCallback, Context context,
            Looper looper, String installerPackageName, int sessionId, int userId,
            int installerUid, SessionParams params, File stagingDir, SessionProvider sessionProvider) {
        this.installService = serviceCallback;
        this.context = context;
        this.handler = new Handler(looper, commitCallback);
        this.installerPackageName = installerPackageName;
        this.sessionId = sessionId;
        this.userId = userId;
        this.installerUid = installerUid;
        // Starts from the params package name; resolveStagedFiles fills it from the first parsed
        // APK only when this is null.
        this.packageName = params.appPackageName;
        this.params = params;
        this.stageDir = stagingDir;
        this.sessionProvider = sessionProvider;
        this.parentSessionId = NO_VALUE;
        this.lock = new Object();
    }

    /**
     * Copies a consistent snapshot of the session's public state under the lock.
     */
    public SessionInfo generateInfo() {
        final SessionInfo info;
        synchronized (lock) {
            info = new SessionInfo();
            info.sessionId = sessionId;
            info.installerPackageName = installerPackageName;
            info.resolvedBaseCodePath = baseFile != null ? baseFile.getAbsolutePath() : null;
            info.progress = progress;
            info.sealed = sealed;
            info.active = activeCount.get() > 0;
            info.mode = params.mode;
            info.sizeBytes = params.sizeBytes;
            info.appPackageName = params.appPackageName;
            info.appIcon = params.appIcon;
            info.appLabel = params.appLabel;
            info.parentSessionId = parentSessionId;
            info.isStaged = params.isStaged;
            info.isMultiPackage = params.isMultiPackage;
            info.isCommitted = committing;
            // getChildSessionIdArray takes the same lock again, which is fine because the monitor
            // is reentrant.
            info.childSessionIds = getChildSessionIdArray();
        }
        return info;
    }

    /**
     * Returns null for a single-package session; an entry is null if the provider no longer knows
     * a child id.
     */
    private List<PackageInstallerSession> getChildSessions() throws RemoteException {
        List<PackageInstallerSession> childSessions = null;
        if (isMultiPackage()) {
            int[] childSessionIds = getChildSessionIds();

            childSessions = new ArrayList<>(childSessionIds.length);
            for (int childSessionId : childSessionIds) {
                childSessions.add(sessionProvider.getSession(childSessionId));
            }
        }
        return childSessions;
    }

    /**
     * Does the real install on the handler thread while holding the lock. A multi-package session
     * installs each child in sorted order and then finishes each child; otherwise this session
     * installs, is destroyed and reports.
     */
    private void avoidGodClassCallForCommit() throws Exception {
        final List<PackageInstallerSession> childSessions = getChildSessions();
        synchronized (lock) {
            if (isMultiPackage()) {
                // Install every child session first, then finish them all with their results.
                final List<PackageInstallerSession> sortedChildSessions =
                        sortChildSessions(
                                params.appPackageName, childSessions);

                // An empty sorted list ends the commit with no child installed or finished.
                if (sortedChildSessions == null || !(sortedChildSessions.size() > 0)) return;

                // Every result is gathered before any child is destroyed, so destroying one child
                // cannot disturb a later child's install.
                final Map<PackageInstallerSession, Boolean> statusList = new HashMap<>();
                for (PackageInstallerSession sessionToCommit : sortedChildSessions) {
                    statusList.put(sessionToCommit, sessionToCommit.installSessionPackages());
                }

                for (PackageInstallerSession sessionToCommit : sortedChildSessions) {
                    // A missing or null result counts as failure.
                    final boolean success = Boolean.TRUE.equals(statusList.get(sessionToCommit));
                    final int finalState = success ? INSTALL_SUCCEEDED : INSTALL_FAILED_INTERNAL_ERROR;

                    // The stage is destroyed before the observer hears the result.
                    sessionToCommit.destroy();
                    sessionToCommit.dispatchSessionFinished(finalState, null, null);
                }
            } else {
                final boolean success = installSessionPackages();
                destroy();
                dispatchSessionFinished(success ? INSTALL_SUCCEEDED : INSTALL_FAILED_INTERNAL_ERROR, null, null);
            }
        }
    }

    // Runs the commit once a commit message reaches the handler
    private final Handler.Callback commitCallback = new Handler.Callback()
    {
        @Override
        public boolean handleMessage(Message message)
        {
            synchronized (lock)
            {
                try
                {
                    avoidGodClassCallForCommit();
                } catch (Exception e)
                {
                    String completeMessage = getCompleteMessage(e);
                    AppLogger.e("commit session[" + sessionId + "] failed: " + completeMessage);
                    destroy();
                    dispatchSessionFinished(INSTALL_FAILED_INTERNAL_ERROR, completeMessage, null);
                }
            }
            return true;
        }
    };

    void putChildSession(int childSessionId) {
        childSessionStates.put(childSessionId, 0);
    }

    /**
     * Requires a sealed session. Acceptance posts MSG_COMMIT again to run the install; rejection
     * destroys the session and reports INSTALL_FAILED_ABORTED.
     */
    void setPermissionsResult(boolean accepted) {
        if (!sealed) {
            throw new SecurityException("Must be sealed to accept permissions");
        }
        if (accepted) {
            handler.obtainMessage(MSG_COMMIT).sendToTarget();
        } else {
            destroy();
            dispatchSessionFinished(INSTALL_FAILED_ABORTED, "User rejected permissions", null);
        }
    }

    /**
     * The first open signals the session active. Preparation happens once, under the lock, and
     * fails with IllegalArgumentException when no stage directory was given.
     */
    public void open() throws IOException {
        if (activeCount.getAndIncrement() == 0) {
            installService.onSessionActiveChanged(this, true);
        }

        synchronized (lock) {
            if (!prepared) {
                if (stageDir == null) {
                    throw new IllegalArgumentException(
                            "Exactly one of stageDir or stageCid stage must be set");
                }

                prepared = true;

                installService.onSessionPrepared(this);
            }
        }
    }

    /**
     * Joins the message of the given exception with the messages of all its causes.
     *
     * @param e The exception.
     * @return the messages separated by ": ".
     */
    public static String getCompleteMessage(Throwable e) {
        final StringBuilder builder = new StringBuilder();

        builder.append(e.getMessage());
        while ((e = e.getCause()) != null) {
            builder.append(": ").append(e.getMessage());
        }

        return builder.toString();
    }

    private void assertPreparedAndNotCommitted(String cookie) {
        assertPreparedAndNotDestroyed(cookie);
        if (committing) {
            throw new SecurityException(cookie + " not allowed after commit");
        }
    }

    /**
     * Both checks throw; destruction is reported as SecurityException and a missing open as
     * IllegalStateException.
     */
    private void assertPreparedAndNotDestroyed(String cookie) {
        if (!prepared) {
            throw new IllegalStateException(cookie + " before prepared");
        }
        if (destroyed) {
            throw new SecurityException(cookie + " not allowed after destruction");
        }
    }

    /**
     * True when the package's referrer is the host package or no environment info exists.
     * Otherwise it is true only if the referrer environment's data app dir path equals the
     * recorded one.
     */
    private boolean isOwnedPackage(String packageName) {
        String referrer = VirtualPackageManagerService.getDefault().getReferrer(packageName);
        if (TextUtils.equals(referrer, HostContext.getPackageName())) {
            return true;
        }
        EnvironmentInfo environmentInfo = VirtualPackageManagerService.getDefault()
                .getPackageEnvironmentInfo(packageName);
        if (environmentInfo == null) {
            return true;
        }
        return TextUtils.equals(AppEnvironment.of(referrer).getDataAppDir(packageName).getAbsolutePath(),
                environmentInfo.dataAppDir);
    }

    /**
     * Rebuilds baseFile and stagedFiles from the stage directory. Each APK is parsed in lite form,
     * duplicate split names are rejected, and each file is renamed to base.apk or
     * split_<name>.apk. Any parse or validation failure throws INSTALL_FAILED_INVALID_APK.
     */
    private void resolveStagedFiles() throws SessionException {
        baseFile = null;
        stagedFiles.clear();
        pendingFiles.clear();

        File[] files = resolvedStageDir.listFiles(APK_FILE_FILTER);

        if (ArrayUtils.isEmpty(files)) {
            throw new SessionException(INSTALL_FAILED_INVALID_APK, "No packages staged");
        }

        Set<String> splitNames = new HashSet<>();
        for (File file : files) {
            if (!file.isDirectory()) {
                PackageParser.ApkLite apk;
                try {
                    apk = PackageParser.parseApkLite(file, 256);
                } catch (PackageParser.PackageParserException e) {
                    throw new SessionException(INSTALL_FAILED_INVALID_APK, e.getMessage());
                }
                String splitName;
                String packageName;
                int versionCode;

                try {
                    splitName = apk.splitName;
                    packageName = apk.packageName;
                    versionCode = apk.versionCode;
                } catch (Exception e) {
                    throw new SessionException(INSTALL_FAILED_INVALID_APK, e.getMessage());
                }

                // A null split name means a base APK, so two base APKs both add null and the
                // second fails with "split[null] has defined twice".
                if (!splitNames.add(splitName)) {
                    throw new SessionException(INSTALL_FAILED_INVALID_APK,
                            String.format("split[%s] has defined twice", splitName));
                }

                // Only the first APK listed sets these, and listFiles gives no order guarantee.
                if (this.packageName == null) {
                    this.packageName = packageName;
                    this.baseVersionCode = versionCode;
                }

                String targetName = "base.apk";
                if (splitName != null) {
                    targetName = "split_" + splitName + ".apk";
                }
                // A split name containing '/' fails the name check, so that file is neither
                // renamed nor staged.
                if (isSafeFileName(targetName)) {
                    final File targetFile = new File(resolvedStageDir, targetName);
                    // Files already bearing the target name are left as they are.
                    if (!file.equals(targetFile)) {
                        file.renameTo(targetFile);
                    }

                    if (splitName == null) {
                        baseFile = targetFile;
                    }

                    stagedFiles.add(targetFile);
                }
            }
        }

        // When params.mode is 1, a base APK must be among the staged files.
        if (params.mode == 1 && this.baseFile == null) {
            throw new SessionException(INSTALL_FAILED_INVALID_APK, "base package required");
        }
    }

    @Override
    public void abandon() throws RemoteException {
        if (ready) return;
        destroy();
        dispatchSessionFinished(INSTALL_FAILED_ABORTED, "Session was abandoned", null);
    }


    @Override
    public void requestUserPreapproval(PackageInstaller.PreapprovalDetails details, IntentSender statusReceiver) {
        AppLogger.w("PackageInstallerSession#requestUserPreapproval empty implements ");
    }

    /**
     * Carries the install result code alongside the message.
     */
    private class SessionException extends Exception {
        public final int errorCode;

        SessionException(int errorCode, String detailMessage) {
            super(detailMessage);
            this.errorCode = errorCode;
        }
    }

    /**
     * Records the final status and message and notifies the observer if one is set, logging its
     * errors. It then tells the service, which treats only INSTALL_SUCCEEDED as success.
     */
    private void dispatchSessionFinished(int returnCode, String msg, Bundle extras) {
        finalStatus = returnCode;
        finalMessage = msg;

        final IPackageInstallObserver2 observer = this.observer;
        if (observer != null) {
            try {
                observer.onPackageInstalled(packageName, returnCode, msg, extras);
            } catch (Exception e) {
                AppLogger.w(e);
            }
        }

        AppLogger.d("dispatchSessionFinished " + returnCode + " " + msg);
        installService.onSessionFinished(this, returnCode == INSTALL_SUCCEEDED);
    }
}
