/*
 * Sends a tagged message to Android's log at one of five priorities. When fileLogging is on, it
 * also appends a timestamped copy to a text file on external storage. A call with enabled false
 * returns at once, so trace calls made with false, as in the builders and value holders, produce
 * no output.
 */
package app.rfid5;

import android.os.Environment;
import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.Date;

public abstract class SledLogger {

    private static final String TAG;
    private static String LOG_DIR;
    private static boolean fileLogging;
    private static String LOG_FILE_NAME;

    public static void log(int priority, boolean enabled, String tag, String message) {

        if (!enabled)
            return;

        // Priorities 0 to 4 map to error, warning, info, debug and verbose; any other number
        // writes nothing to logcat.
        switch(priority) {
            case 0: {
                Log.e(tag, message);
                break;
            }
            case 1: {
                Log.w(tag, message);
                break;
            }
            case 2: {
                Log.i(tag, message);
                break;
            }
            case 3: {
                Log.d(tag, message);
                break;
            }
            case 4: {
                Log.v(tag, message);
                break;
            }
        }

        if (fileLogging) {
            String priorityLabel = "";
            // An unknown priority leaves the label empty, so the file line reads "[tag][]
            // message".
            switch(priority) {
                case 0: {
                    priorityLabel = "E";
                    break;
                }
                case 1: {
                    priorityLabel = "W";
                    break;
                }
                case 2: {
                    priorityLabel = "I";
                    break;
                }
                case 3: {
                    priorityLabel = "D";
                    break;
                }
                case 4: {
                    priorityLabel = "V";
                    break;
                }
            }

            writeToFile("[" + tag + "][" + priorityLabel + "] " + message);
        }
    }

    private static void writeToFile(String message) {
        try {
            // The directory is created on first use. For every message the file is opened in
            // append mode, written, flushed and closed, so nothing stays open between calls.
            File logDir = new File(Environment.getExternalStorageDirectory().getPath() + LOG_DIR);
            if (!logDir.exists()) {
                logDir.mkdirs();
            }
            File logFile = new File(logDir, LOG_FILE_NAME);

            PrintWriter writer = new PrintWriter(new BufferedWriter(new FileWriter(logFile, true), 8192));
            writer.println(new Date().toString() + " : " + message);
            writer.flush();
            writer.close();
        } catch (Exception e) {
            // A failure is reported at priority 0 with enabled true, so it always reaches logcat.
            log(0, true, TAG, "Exception = " + e.toString());
        }
    }

    static {
        TAG = "B";
        LOG_DIR = "/BB/SLED";
        LOG_FILE_NAME = "/SledLog.txt";
    }
}
