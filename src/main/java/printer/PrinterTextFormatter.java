/*
 * Binding helpers for printer views: one writes a regulation summary into a TextView, the other
 * shows or removes a FrameLayout.
 */
package printer;

import app.resources.ResourceIds2;
import country.Country;
import rfid.reader.Regulation2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.stream.Collectors;

public final class PrinterTextFormatter {
    public static final PrinterTextFormatter INSTANCE = new PrinterTextFormatter();

    private PrinterTextFormatter() {
    }

    public static final void setPrinterSummary(TextView view, Regulation2 regulation) {
        String text;
        // A missing regulation shows the "not set" string resource instead of a summary.
        if (regulation == null) {
            text = view.getContext().getString(ResourceIds2.regulationNotSet);
        } else {
            Collection<Object> names = new ArrayList<>();
            for (Country country : regulation.getCountries()) {
                names.add(country.getName());
            }
            // Distinct country names, in their first-seen order.
            String countries = new LinkedHashSet<>(names).stream()
                    .map(String::valueOf)
                    .collect(Collectors.joining(", "));
            // Example: code X1 with countries A, B, A gives "X1 (A, B)"; no countries gives "X1
            // ()".
            text = regulation.getCode() + " (" + countries + ')';
        }
        view.setText(text);
    }

    public static final void setFrameVisible(FrameLayout view, boolean visible) {
        if (visible) {
            view.setVisibility(View.VISIBLE);
        } else {
            // GONE rather than INVISIBLE, so the hidden frame takes no layout space.
            view.setVisibility(View.GONE);
        }
    }
}
