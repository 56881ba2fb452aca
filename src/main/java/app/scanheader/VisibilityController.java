/*
 * Keeps at most one scanner visible in a map from ScannerType to a Boolean visibility flag.
 * applyVisibility counts visible entries; when more than one is visible and a scanner is given,
 * hideOthers switches one off and remembers the given scanner as pending for the next call.
 */
package app.scanheader;

import scanning.ScannerType;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class VisibilityController {

    /**
     * Scanner remembered from the previous call; it is the entry hidden next time, and is cleared
     * whenever no hiding is needed.
     */
    private ScannerType pending;

    /**
     * Example: {A:true, B:true} with value B and nothing pending hides A and stores B; a later
     * {A:false, B:true, C:true} with C hides B and stores C.
     */
    private void hideOthers(Map map, ScannerType value) {
        ScannerType p = this.pending;
        if (p == null) {
            Iterable entries = map.entrySet();
            Map visibleEntries = new LinkedHashMap();
            for (Object element : entries) {
                Map.Entry entry = (Map.Entry) element;
                if (((Boolean) entry.getValue()).booleanValue()) {
                    visibleEntries.put(entry.getKey(), entry.getValue());
                }
            }

            // Hide the first visible entry; throws NoSuchElementException when none is visible.
            map.put((ScannerType) visibleEntries.keySet().iterator().next(), Boolean.FALSE);
        } else {
            map.put(p, Boolean.FALSE);
        }
        this.pending = value;
    }

    public void applyVisibility(Map map, ScannerType value) {
        boolean visibleSelected = false;
        Iterable values = map.values();
        ArrayList visibleValues = new ArrayList();
        for (Object element : values) {
            if (((Boolean) element).booleanValue()) {
                visibleValues.add(element);
            }
        }
        int visibleCount = visibleValues.size();
        // A null value never triggers hiding, even with several entries visible.
        if (visibleCount > 1 && value != null) {
            visibleSelected = true;
        }
        if (visibleSelected) {
            hideOthers(map, value);
        } else {
            this.pending = null;
        }
    }

    public final void reset() {
        this.pending = null;
    }
}
