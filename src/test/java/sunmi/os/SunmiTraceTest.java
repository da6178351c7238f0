/*
 * Checks that SunmiTrace.save_to_local appends one JSON line per entry to a fixed crash log only
 * while persist.sys.log_sw is "1", stamping time, serial and type.
 */
package sunmi.os;

import static org.junit.Assert.*;

import android.os.SystemProperties;
import java.io.File;
import java.nio.file.Files;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SunmiTraceTest {
    private final File log = new File("/data/sunmi/sunmi_crash.log");

    @Before
    public void clear() {
        // The file goes first because deleting a directory only succeeds when it is empty;
        // clearing both proves the code creates them.
        log.delete();
        log.getParentFile().delete();
        // This serial is what the SN field must carry.
        SystemProperties.set("ro.serialno", "SN42");
    }

    @Test
    public void appendsOneLinePerEntryWhileSwitchedOn() throws Exception {
        SystemProperties.set("persist.sys.log_sw", "1");
        SunmiTrace.save_to_local("first", "E");
        // Newline and tab become @& and @# in the LOG field, which keeps a multi-line message on
        // one file line.
        SunmiTrace.save_to_local("a\nb\tc", "W");
        List<String> lines = Files.readAllLines(log.toPath());
        assertEquals(2, lines.size());
        assertTrue(lines.get(0).matches("\\{\"DT\": \"\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d\","
                + "\"SN\": \"SN42\",\"TYPE\": \"E\",\"LOG\": \"first\"}"));
        assertTrue(lines.get(1).endsWith("\"TYPE\": \"W\",\"LOG\": \"a@&b@#c\"}"));
    }

    @Test
    public void writesNothingWhileSwitchedOff() {
        // Both "0" and an unset-looking empty value must count as off.
        for (String off : new String[] {"0", ""}) {
            SystemProperties.set("persist.sys.log_sw", off);
            SunmiTrace.save_to_local("msg", "E");
            assertFalse(off, log.exists());
        }
    }
}
