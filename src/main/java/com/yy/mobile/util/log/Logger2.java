/*
 * Every public name funnels into write at a fixed level, so all lines share one format and one
 * file. writer is read and changed only under the Logger2 class lock, which the synchronized
 * static init and shutdown also hold, so file lines never interleave and a line is never written
 * to a closed writer.
 */
package com.yy.mobile.util.log;

import android.util.Log;

import com.garvato.core.utils.LogConfig;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The app's logger. A tag is a String or the object whose class names the line; the message is a
 * String.format pattern over args. Lines go to android.util.Log and, after init(LogConfig), are
 * appended to LOG_FILE_NAME in the config's logPath. A Throwable passed last among args is
 * printed with its stack.
 */
public class Logger2 {
    public static final String LOG_FILE_NAME = "logs.txt";
    /**
     * Null before init, after shutdown or after a failed open; file output is then skipped and
     * logcat still gets every line.
     */
    private static PrintWriter writer;

    public static synchronized void init(LogConfig config) {
        // Closing the previous writer first lets init be called again, for example with a new
        // logPath, without leaking the old file.
        shutdown();
        try {
            File dir = new File(config.logPath);
            dir.mkdirs();
            // Append mode keeps earlier lines across runs. If opening fails, writer stays null
            // rather than keeping the old file.
            writer = new PrintWriter(new FileWriter(new File(dir, LOG_FILE_NAME), true));
        } catch (IOException e) {
            Log.e("Logger2", "cannot open log file in " + config.logPath, e);
        }
    }

    public static synchronized void shutdown() {
        if (writer != null) {
            writer.close();
            writer = null;
        }
    }

    public static void verbose(Object tag, String format, Object... args) { write(Log.VERBOSE, tag, format, null, args); }
    public static void debug(Object tag, String format, Object... args) { write(Log.DEBUG, tag, format, null, args); }
    public static void info(Object tag, String format, Object... args) { write(Log.INFO, tag, format, null, args); }
    public static void warn(Object tag, String format, Object... args) { write(Log.WARN, tag, format, null, args); }
    public static void error(Object tag, String format, Object... args) { write(Log.ERROR, tag, format, null, args); }
    /**
     * Java picks this overload over error(tag, format, args) whenever the third argument is a
     * Throwable, so error(tag, "failed", e) prints e's stack.
     */
    public static void error(Object tag, String format, Throwable t, Object... args) { write(Log.ERROR, tag, format, t, args); }
    /**
     * The empty format plus no args gives an empty message, so the line is just a newline and the
     * stack.
     */
    public static void error(Object tag, Throwable t) { write(Log.ERROR, tag, "", t); }
    /**
     * The short names map as follows: e to error, d and a and log to debug, i and c to info.
     */
    public static void e(Object tag, String format, Object... args) { error(tag, format, args); }
    public static void d(Object tag, String format, Object... args) { debug(tag, format, args); }
    public static void i(Object tag, String format, Object... args) { info(tag, format, args); }
    public static void c(Object tag, String format, Object... args) { info(tag, format, args); }
    public static void a(Object tag, String format, Object... args) { debug(tag, format, args); }
    public static void log(Object tag, String format, Object... args) { debug(tag, format, args); }
    public static void infoWithThrowable(Object tag, String format, Throwable t, Object... args) { write(Log.INFO, tag, format, t, args); }
    public static void errorWithCause(Object tag, String format, Throwable t, Object... args) { error(tag, format, t, args); }
    public static void exception(Object tag, String format, Throwable t, Object... args) { error(tag, format, t, args); }
    public static void exception(Object tag, Throwable t) { error(tag, t); }
    public static void logException(Object tag, Throwable t) { error(tag, t); }
    public static void logThrowable(Object tag, Throwable t) { error(tag, t); }

    private static void write(int level, Object tag, String format, Throwable t, Object... args) {
        // A String tag is used as it is and null becomes "null"; any other object is named by its
        // simple class name. An anonymous class has an empty simple name, so its tag is "".
        String name = tag instanceof String ? (String) tag : tag == null ? "null" : tag.getClass().getSimpleName();
        String msg = format;
        // With no args the format is never passed to String.format, so a '%' in concatenated text
        // is logged as written.
        if (args.length > 0) {
            // A trailing Throwable is both a format argument and the printed stack: warn(this,
            // "failed %s", e) logs "failed " plus e.toString(), then e's stack.
            if (t == null && args[args.length - 1] instanceof Throwable) t = (Throwable) args[args.length - 1];
            try {
                msg = String.format(format, args);
            } catch (RuntimeException ignored) {
                // a pattern that doesn't fit its args is logged as written
            }
        }
        if (t != null) msg = msg + '\n' + Log.getStackTraceString(t);
        Log.println(level, name, msg);
        synchronized (Logger2.class) {
            if (writer != null) {
                // Log.VERBOSE to Log.ERROR are consecutive, so level minus VERBOSE indexes 0 to 4;
                // WARN gives 'W'. The line is the timestamp, the level letter, "/", the tag, ": "
                // and the message.
                writer.println(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date())
                        + " " + "VDIWE".charAt(level - Log.VERBOSE) + "/" + name + ": " + msg);
                // Each line is flushed at once, so it reaches the file without waiting for close.
                writer.flush();
            }
        }
    }
}
