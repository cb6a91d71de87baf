/*
 * Abstract base for directory-backed loggers; returning true from ignoreDisabled makes
 * AppLogger.println deliver to them even while disabled.
 */
package com.welnovo.sdk.logger;

import java.io.File;

public abstract class FileLogger implements AppLogger.Logger {

    private final File logsDir;

    /**
     * @param logsDir log saving destination directory
     */
    public FileLogger(File logsDir) {
        this.logsDir = logsDir;
    }

    public File getLogsDir() {
        return logsDir;
    }

    @Override
    public boolean ignoreDisabled() {
        return true;
    }
}
