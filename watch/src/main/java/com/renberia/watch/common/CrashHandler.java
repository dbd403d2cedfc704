/*
 * Crash logging. init saves the default handler current at that moment and installs the single
 * shared instance. After that, an uncaught exception on a thread with no handler of its own
 * reaches uncaughtException, which writes the stack trace to a file and then passes the exception
 * on.
 */
package com.renberia.watch.common;

import android.app.Application;

import com.renberia.watch.utils.ColorUtils;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;

/**
 * Writes each uncaught exception to <root>/crash/ and then hands it to the handler that was there
 * before.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static final CrashHandler INSTANCE = new CrashHandler();
    private Thread.UncaughtExceptionHandler previous;

    public static CrashHandler getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
        previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        // The root path is joined straight onto "crash", so it must already end in a separator. A
        // failed mkdirs is not checked here; it shows up as an exception when the file is opened.
        File dir = new File(ColorUtils.getRootPath() + "crash");
        dir.mkdirs();
        // Files are named by the millisecond clock, e.g. crash-123456.txt. Any write error is
        // swallowed, so the exception is still forwarded.
        try (PrintWriter writer = new PrintWriter(new FileWriter(new File(dir, "crash-" + System.currentTimeMillis() + ".txt")))) {
            throwable.printStackTrace(writer);
        } catch (Exception ignored) {
        }
        // If no handler was saved, nothing else sees the exception.
        if (previous != null) {
            previous.uncaughtException(thread, throwable);
        }
    }
}
