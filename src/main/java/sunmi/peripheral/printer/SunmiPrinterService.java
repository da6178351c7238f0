package sunmi.peripheral.printer;

/**
 * The printer service's binder interface.
 */
public interface SunmiPrinterService extends android.os.IInterface
{
}
