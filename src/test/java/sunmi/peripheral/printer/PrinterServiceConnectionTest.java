/*
 * Binds a fake printer component in Robolectric and checks that PrinterServiceConnection hands its
 * exact binder to the callback.
 */
package sunmi.peripheral.printer;

import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Looper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PrinterServiceConnectionTest {
    @Test
    public void handsTheConnectedServiceToTheCallback() {
        Application app = RuntimeEnvironment.getApplication();
        ComponentName printer = new ComponentName("printer", "printer.Service");
        Binder binder = new Binder();
        // Makes Robolectric answer a bind to this component with this binder.
        shadowOf(app).setComponentNameAndServiceForBindService(printer, binder);
        SunmiPrinterService[] got = new SunmiPrinterService[1];
        app.bindService(new Intent().setComponent(printer),
                new PrinterServiceConnection(service -> got[0] = service), Context.BIND_AUTO_CREATE);
        // Robolectric posts onServiceConnected to the main looper, so it must be idled before
        // got[0] is set.
        shadowOf(Looper.getMainLooper()).idle();
        // assertSame confirms the wrapper returns the very binder object, not a copy or proxy.
        assertSame(binder, got[0].asBinder());
    }
}
