package printer;

import android.content.Context;
import android.content.SharedPreferences;

import com.galneto.retail.dravavex.printer.Printer;
import com.galneto.retail.dravavex.printer.PrinterDetails;

public class PrinterPreferences {

    private final SharedPreferences prefs;

    /**
     * Printer settings live in a private preferences file named "printer" under five keys.
     */
    public PrinterPreferences(Context context) {
        this.prefs = context.getSharedPreferences("printer", Context.MODE_PRIVATE);
    }

    /**
     * A printer counts as saved only when all five keys exist, so a partial set falls back to the
     * default.
     */
    private boolean hasSavedPrinter() {
        return prefs.contains("name")
                && prefs.contains("address")
                && prefs.contains("port")
                && prefs.contains("status_port")
                && prefs.contains("type");
    }

    /**
     * Removes every key, so getPrinter returns Printer.DEFAULT afterwards.
     */
    public void clear2() {
        prefs.edit().clear().apply();
    }

    public Printer getPrinter() {
        if (hasSavedPrinter()) {
            String name = prefs.getString("name", Printer.DEFAULT.getName());
            String address = prefs.getString("address", Printer.DEFAULT.getAddress());
            int appSocketPort = prefs.getInt("port", Printer.DEFAULT.getPort());
            int statusPort = prefs.getInt("status_port", Printer.DEFAULT.getStatusPort());
            String connectionTypeString = prefs.getString("type", Printer.DEFAULT.getConnectionType().toString());
            // The type is written with toString and read with valueOf, so both must agree on the
            // constant's name or valueOf throws.
            Printer.ConnectionType connectionType = Printer.ConnectionType.valueOf(connectionTypeString);
            return new PrinterDetails(name, address, appSocketPort, statusPort, connectionType);
        } else {
            return Printer.DEFAULT;
        }
    }

    /**
     * All five keys go into one editor and one apply, so the in-memory preferences never hold a
     * partial printer from this method.
     */
    public void savePrinter(Printer printer) {
        prefs.edit()
                .putString("name", printer.getName())
                .putString("address", printer.getAddress())
                .putInt("port", printer.getPort())
                .putInt("status_port", printer.getStatusPort())
                .putString("type", printer.getConnectionType().toString())
                .apply();
    }
}
