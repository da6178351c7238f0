/*
 * Forwards a shutdown request to the given PowerManager, passing a null reason.
 */
package sunmi.os;

import android.os.PowerManager;

public class PowerManagerUtils {
    public void shutdown(PowerManager pm, boolean confirm, boolean wait) {
        pm.shutdown(confirm, null, wait);
    }
}
