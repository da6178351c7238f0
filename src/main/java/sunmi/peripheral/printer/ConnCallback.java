/*
 * Single-method callback that receives a SunmiPrinterService once a service connection is
 * reported.
 */
package sunmi.peripheral.printer;

public interface ConnCallback
{
    public void onServiceConnected(SunmiPrinterService service);
}
