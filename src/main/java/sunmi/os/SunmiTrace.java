/*
 * Appends log messages as one-line JSON records to a fixed log file, but only while a system
 * property switch is on. save_to_local is the public entry point: it checks the switch, makes sure
 * the directory and file exist with group access, builds the record from the current time, the
 * device serial number, the level and the escaped message, then appends it. File errors are
 * printed or ignored rather than thrown to the caller.
 */
package sunmi.os;

import android.os.FileUtils;
import android.os.SELinux;
import android.os.SystemProperties;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class SunmiTrace {
    private static final String FILE_PATH = "/data/sunmi/sunmi_crash.log";

    public SunmiTrace() {
    }

    /**
     * Opens the file in append mode on each call and closes it in finally, so an IOException is
     * only printed and that line is lost.
     */
    private static void appendLineToFile(String logFile, String line) {
        FileWriter fw = null;

        try {
            fw = new FileWriter(logFile, true);
            fw.write(line);
            fw.write("\n");
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (fw != null) {
                    fw.close();
                }
            } catch (IOException closeError) {
                closeError.printStackTrace();
            }

        }

    }

    private static void createFile(String fileName) {
        if (fileName != null && fileName.length() != 0) {
            File tracesFile = new File(fileName);

            try {
                File dir = tracesFile.getParentFile();
                if (!dir.exists()) {
                    dir.mkdirs();
                    // If restorecon fails on the newly made directory, this returns before setting
                    // permissions or creating the file.
                    if (!SELinux.restorecon(dir)) {
                        return;
                    }
                }

                // 504 is octal 0770 for the directory; 432 below is octal 0660 for the file.
                FileUtils.setPermissions(dir.getPath(), 504, -1, -1);
                if (!tracesFile.exists()) {
                    tracesFile.createNewFile();
                }

                FileUtils.setPermissions(tracesFile.getPath(), 432, -1, -1);
            } catch (IOException ignored) {
            }

        }
    }

    public static void save_to_local(String msg, String level) {
        String log_switch = SystemProperties.get("persist.sys.log_sw");
        // Any non-empty value other than "0" enables logging, so "1" or "true" turn it on, and an
        // empty value or "0" makes this call do nothing.
        if (log_switch != null && !log_switch.equals("0") && log_switch.length() > 0) {
            createFile(FILE_PATH);
            String msg_format = "{\"DT\": \"%s\",\"SN\": \"%s\",\"TYPE\": \"%s\",\"LOG\": \"%s\"}";
            DateFormat format_date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String time = format_date.format(new Date());
            String sn = SystemProperties.get("ro.serialno");
            // Backslashes are escaped before quotes, so the backslash added in front of a quote is
            // not doubled again; a null msg is written as the text "null".
            String msg_line = String.format(msg_format, time, sn, level,
                    String.valueOf(msg).replace("\\", "\\\\").replace("\"", "\\\""));
            // keep each entry on a single line
            msg_line = msg_line.replace("\n", "@&").replace("\t", "@#");
            appendLineToFile(FILE_PATH, msg_line);
        }
    }
}
