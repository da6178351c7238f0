/*
 * Adapts Android's bind callback to ConnCallback, passing the connected binder on as a
 * SunmiPrinterService.
 */
package sunmi.peripheral.printer;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

/**
 * Hands the connected printer service to the caller's ConnCallback.
 */
public class PrinterServiceConnection implements ServiceConnection
{
    private final ConnCallback callback;

    public PrinterServiceConnection(ConnCallback callback)
    {
        this.callback = callback;
    }

    public void onServiceConnected(ComponentName name, IBinder binder)
    {
        // The lambda implements IInterface's single method, asBinder, so the callback gets the raw
        // binder back unchanged rather than a generated proxy.
        callback.onServiceConnected(() -> binder);
    }

    /**
     * Disconnection is not forwarded, so the callback keeps whatever service it last received.
     */
    public void onServiceDisconnected(ComponentName name)
    {
    }
}
