/*
 * Static logging facade that formats a message once and hands it to every registered Logger in the
 * current Config. The level helpers (v, d, i, w, e and their tag-taking forms) all route into
 * println. println applies the Config's Formatter and then picks recipients: every logger while
 * enabled, otherwise only loggers whose ignoreDisabled returns true. Config is a chainable holder
 * of tag, enabled flag, formatter and logger list, and setup swaps the whole object in. The
 * default formatter treats a trailing Throwable argument as a stack trace to append.
 */
package com.welnovo.sdk.logger;

import android.util.Log;
import android.util.Printer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Logging tool
 */
public final class AppLogger {
    /**
     * Setters return this so calls chain. Fields are read on each log call, so changes made to the
     * object later returned by getConfig take effect on the next message.
     */
    public static class Config {
        private String tag = "box_";
        /**
         * Checked on every println; when false, only loggers with ignoreDisabled true receive
         * messages.
         */
        private boolean enabled;
        private Formatter formatter = Formatter.DEFAULT;
        private final List<Logger> loggers = new ArrayList<>();

        /**
         * Starts with the logcat logger registered, so a new Config prints to logcat as soon as it
         * is enabled.
         */
        public Config(boolean enabled) {
            this.enabled = enabled;
            loggers.add(Logger.LOGCAT);
        }

        public Config setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public Config setTag(String tag) {
            this.tag = tag;
            return this;
        }

        /**
         * Replaces the whole list, including the default logcat logger; passing null leaves the
         * list empty, so nothing is printed anywhere.
         */
        public Config setLoggers(List<Logger> loggers) {
            this.loggers.clear();
            if (loggers != null) {
                this.loggers.addAll(loggers);
            }
            return this;
        }

        /**
         * Appends without checking for duplicates, so a logger added twice receives each message
         * twice.
         */
        public Config addLogger(Logger... logger) {
            if (logger != null) {
                this.loggers.addAll(Arrays.asList(logger));
            }
            return this;
        }

        /**
         * A null formatter makes println return without printing anything, even to loggers that
         * ignore the disabled state.
         */
        public Config setFormatter(Formatter formatter) {
            this.formatter = formatter;
            return this;
        }

        public String getTag() {
            return tag;
        }
    }
    public static final String DIVIDER = "-----------------------------------------";

    /**
     * Until setup is called, logging is disabled and only logcat is registered, so nothing is
     * printed.
     */
    private static Config config = new Config(false);

    /**
     * Setup some config
     *
     * @param config the {@link Config}
     */
    public static void setup(Config config) {
        // Null is ignored and the previous config stays. Otherwise the whole object is replaced,
        // and a Config fetched earlier through getConfig no longer affects logging.
        if (config != null) {
            AppLogger.config = config;
        }
    }

    public static Config getConfig() {
        return config;
    }

    /**
     * Returns whether logs are enabled
     *
     * @return <code>true</code> if log is enabled, <code>false</code> otherwise
     */
    public static boolean isEnabled() {
        return config.enabled;
    }

    /*
     * Logging is enabled and a logger that ignores the disabled state
     * (ignoreDisabled) is registered.
     */
    public static boolean isCanPrintln() {
        if (config.enabled) {
            for (Logger logger : config.loggers) {
                if (logger.ignoreDisabled()) {
                    return true;
                }
            }
        }
        return false;
    }

    public static List<Logger> getLoggers() {
        // Returns the live list held by the current Config, so adding to or removing from it
        // changes which loggers println reaches.
        return config.loggers;
    }

    public static Logger getLogger(Class<Logger> clazz) {
        for (Logger logger : config.loggers) {
            // Matches the exact runtime class, so a subclass instance is not found by its parent
            // class; the first match is returned, else null.
            if (logger.getClass() == clazz) {
                return logger;
            }
        }
        return null;
    }

    public static void println(int priority, String tag, String msg, Object... args) {
        // A null message is dropped before any formatting or logger lookup.
        if (msg == null) {
            return;
        }
        if (config.formatter != null) {
            if (config.enabled) {
                // Formatted once, and the same string is handed to every logger in list order.
                msg = config.formatter.formatMessageString(msg, args);
                for (Logger logger : config.loggers) {
                    logger.println(priority, tag, msg);
                }
            } else {
                /*
                 * In the disabled state the message is formatted lazily, once,
                 * and shared among the loggers that ignore the disabled state.
                 */
                String disabledLoggerMessage = null;
                for (Logger logger : config.loggers) {
                    if (logger.ignoreDisabled()) {
                        if (disabledLoggerMessage == null) {
                            disabledLoggerMessage = config.formatter.formatMessageString(msg, args);
                        }
                        logger.println(priority, tag, disabledLoggerMessage);
                    }
                }
            }

        }
    }

    public static Printer newPrinter(final int priority, final String tag) {
        return new Printer() {
            @Override
            public void println(String msg) {
                // Passed with no arguments, so the default formatter returns msg unchanged and
                // percent signs in it are not interpreted.
                AppLogger.println(priority, tag, msg);
            }
        };
    }

    public static void v(String format, Object... args) {
        // The tagless variants read config.tag at call time, so a later setTag or setup changes
        // the tag of subsequent messages.
        vt(config.tag, format, args);
    }

    public static void vt(String tag, String format, Object... args) {
        println(Log.VERBOSE, tag, format, args);
    }

    public static void d(String format, Object... args) {
        dt(config.tag, format, args);
    }

    public static void dt(String tag, String format, Object... args) {
        println(Log.DEBUG, tag, format, args);
    }

    public static void i(String format, Object... args) {
        it(config.tag, format, args);
    }

    public static void it(String tag, String format, Object... args) {
        println(Log.INFO, tag, format, args);
    }


    public static void w(String format, Object... args) {
        wt(config.tag, format, args);
    }

    public static void w(Throwable throwable) {
        // The throwable becomes the trailing argument. The default formatter formats the empty
        // string and appends the trace, so the message is a newline followed by the stack trace.
        w("", throwable);
    }

    public static void wt(String tag, String format, Object... args) {
        println(Log.WARN, tag, format, args);
    }

    public static void e(Throwable throwable) {
        e("", throwable);
    }

    public static void e(String format, Object... args) {
        et(config.tag, format, args);
    }

    public static void et(String tag, String format, Object... args) {
        println(Log.ERROR, tag, format, args);
    }

    /**
     * Interface definition for message formatting
     */
    public interface Formatter {

        /**
         * Format String.
         *
         * @param message the String
         * @param args    optional format arguments
         * @return String to log
         */
        String formatMessageString(String message, Object... args);

        /**
         * Default {@link Formatter} implementation
         */
        Formatter DEFAULT = new Formatter() {
            @Override
            public String formatMessageString(String message, Object... args) {
                // With no arguments the message is returned as is: d("50%") stays "50%", while
                // d("a=%d", 5) becomes "a=5".
                if (args.length > 0) {
                    Object tail = args[args.length - 1];
                    // A trailing Throwable is removed from the format arguments and its stack
                    // trace is appended on a new line. For example, e("fail %s", "io", ex) yields
                    // "fail io" plus the trace.
                    if (tail instanceof Throwable) {
                        message = formatString(message, Arrays.copyOf(args, args.length - 1));
                        message += "\n" + Log.getStackTraceString((Throwable) tail);
                    } else {
                        message = formatString(message, args);
                    }
                }
                return message;
            }

            private String formatString(String string, Object... args) {
                // A pattern that does not match its arguments yields the raw pattern rather than
                // an exception.
                try {
                    return String.format(string, args);
                } catch (Throwable e) {
                    // the potential exception is ignored
                    return string;
                }
            }
        };
    }

    public interface Logger {

        /**
         * Print a log message
         *
         * @param priority the priority/type of this log message
         * @param tag      the tag
         * @param msg      A string message
         */
        void println(int priority, String tag, String msg);

        boolean ignoreDisabled();

        /**
         * Forwards to android.util.Log. Because ignoreDisabled is false, it prints only while the
         * config is enabled.
         */
        Logger LOGCAT = new Logger() {
            @Override
            public void println(int priority, String tag, String msg) {
                Log.println(priority, tag, msg);
            }

            @Override
            public boolean ignoreDisabled() {
                return false;
            }
        };
    }

}
