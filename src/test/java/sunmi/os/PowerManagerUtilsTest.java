/*
 * Checks that PowerManagerUtils.shutdown routes its two flags through a real PowerManager into the
 * IPowerManager binder call, using a recording fake service.
 */
package sunmi.os;

import static org.junit.Assert.assertEquals;

import android.os.IPowerManager;
import android.os.PowerManager;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PowerManagerUtilsTest {
    @Test
    public void passesBothFlagsToThePowerService() {
        List<String> calls = new ArrayList<>();
        // A dynamic proxy records each call as its method name plus argument list; returning null
        // suffices for the void shutdown call.
        IPowerManager service = (IPowerManager) Proxy.newProxyInstance(
                IPowerManager.class.getClassLoader(), new Class<?>[] {IPowerManager.class},
                (proxy, method, args) -> {
                    calls.add(method.getName() + Arrays.toString(args));
                    return null;
                });
        // PowerManager's hidden constructor takes the fake service directly, so no system service
        // lookup is involved.
        PowerManager pm = new PowerManager(RuntimeEnvironment.getApplication(), service, null, null);
        new PowerManagerUtils().shutdown(pm, true, false);
        // Exactly one call is expected, with the flags first and last and null in the middle
        // reason slot.
        assertEquals(Arrays.asList("shutdown[true, null, false]"), calls);
    }
}
