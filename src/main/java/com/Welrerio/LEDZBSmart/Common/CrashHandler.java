/*
 * Process-wide uncaught-exception handler: init saves the previous default handler and installs
 * this one. On a crash it adds app version, device model and OS release from App to a shared
 * Properties set, then writes those properties and the full stack trace with its cause chain to a
 * timestamped file on external storage. Finally it hands off to the saved handler or, when there
 * was none, waits three seconds and ends the process. It relies on App.getInstance returning the
 * running application when a crash arrives.
 */
package com.Welrerio.LEDZBSmart.Common;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Properties;

public final class CrashHandler implements Thread.UncaughtExceptionHandler {

    /**
     * Kept across crashes, so keys from an earlier call remain unless overwritten.
     */
    private Properties properties = new Properties();
    private Context context;
    private Thread.UncaughtExceptionHandler defaultHandler;
    private static CrashHandler instance;
    private CrashHandler()
    {

    }
    public static CrashHandler getInstance()
    {
        if(instance == null)
            instance = new CrashHandler();
        return instance;
    }
    private String saveCrashLog(Throwable ex)
    {
        StringWriter info = new StringWriter();
        PrintWriter printWriter = new PrintWriter(info);
        ex.printStackTrace(printWriter);
        printWriter.println();
        Throwable cause = ex.getCause();
        // Walks the cause chain so each nested cause's trace follows the top-level one.
        while (cause != null) {
            cause.printStackTrace(printWriter);
            cause = cause.getCause();
        }
        String logString = info.toString();
        printWriter.close();
        // The message key is written only when a message exists, and the localized form is
        // preferred.
        if (ex.getLocalizedMessage() != null) {
            this.properties.put("EXEPTION", ex.getLocalizedMessage());
        } else if (ex.getMessage() != null) {
            this.properties.put("EXEPTION", ex.getMessage());
        }
        String filename = null;
        // Any failure creating the folder or writing the file makes the method return null instead
        // of throwing.
        try {
            String fn = Environment.getExternalStorageDirectory()
                    .getPath() + "/MagicUFO/";
            SimpleDateFormat formatter = new SimpleDateFormat(
                    "yyyyMMdd_HHmmss_SSS");
            File dir = new File(fn);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            // The millisecond timestamp keeps names apart for crashes within the same second, and
            // the true flag appends rather than truncates.
            filename = "crash-" + formatter.format(new Date()) + ".log";
            File file = new File(fn, filename);
            FileOutputStream fos = new FileOutputStream(file, true);
            this.properties.store(fos, "");
            fos.write(logString.getBytes());
            fos.flush();
            fos.close();
        } catch (Exception e) {
            filename = null;
        }
        return filename;
    }
    public final void init(Context context) {
        this.context = context;
        this.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }
    @Override
    public final void uncaughtException(Thread thread, Throwable ex) {
        if (ex != null) {
            App app = App.getInstance();

            this.properties.put("versionName", app.versionName);
            this.properties.put("phoneMODEL", app.phoneModel);
            this.properties.put("androidOSVer", app.androidVersion);

            saveCrashLog(ex);
        }

        if(defaultHandler != null)
        {
            defaultHandler.uncaughtException(thread, ex);
        }
        else {
            try {
                Thread.sleep(3000L);
            } catch (InterruptedException localInterruptedException) {
            }
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(10);
        }
    }
}
