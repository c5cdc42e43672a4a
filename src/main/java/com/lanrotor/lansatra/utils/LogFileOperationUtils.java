/*
 * Appends text to a log file under the app's external files directory. init must run first: it
 * fixes the directory and a file name stamped with the init time. Until then, write only logs an
 * error and drops the content. Each write opens the file in append mode, writes the text as-is
 * with no added newline, and closes it, so successive writes land in one file until init runs
 * again.
 */
package com.lanrotor.lansatra.utils;

import android.content.Context;
import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class LogFileOperationUtils {
    private static String TAG = "LogFileOperationUtils";
    private static SimpleDateFormat dataFormat = new SimpleDateFormat("yyyy-MM-dd_HH:mm:ss", Locale.US);
    private static Date date = new Date();
    private static String logPath;
    private static String fileName;
    private static final char VERBOSE = 'v';
    private static final char DEBUG = 'd';
    private static final char INFO = 'i';
    private static final char WARN = 'w';
    private static final char ERROR = 'e';


    public static void init(Context context) {
        logPath = getFilePath(context) + "/Logs";
        // The name follows the pattern year-month-day_hour:minute:second in the US locale, so init
        // calls within the same second reuse one file.
        fileName = logPath + "/Log_" + dataFormat.format(new Date()) + ".txt";
    }

    /**
     * Null until init has been called.
     */
    public static String getLogFilePath() {
        return fileName;
    }

    private static String getFilePath(Context context) {
        return context.getExternalFilesDir(null).getPath().toString();
    }

    public static void write(String content) {
        writeToFile(content);
    }

    private static void writeToFile(String content) {
        if (logPath == null) {
            Log.e(TAG, "logPath == null ，未初始化LogToFile");
            return;
        }
        File file = new File(logPath);
        if (!file.exists()) {
            file.mkdirs();
        }
        BufferedWriter out = null;
        try {
            // Writes in the platform default charset. Open and write failures are only printed and
            // never reach the caller.
            out = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(fileName, true)));
            out.write(content);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
