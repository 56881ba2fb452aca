package appresources;

import com.galneto.retail.dravavex.R;

/**
 * Resource ids read by name; each field holds the id of the resource of the same name in R.
 */
public abstract class ResourceIds {
    public static int filterApply = R.id.filterApply;
    public static int filterClear = R.id.filterClear;
    public static int filterClearAll = R.id.filterClearAll;
    public static int filterDefault = R.id.filterDefault;
    public static int filterSearch = R.id.filterSearch;
    public static int printerNotReady = R.id.printerNotReady;
    public static int refillFilterGroupTitle = R.string.refillFilterGroupTitle;
    public static int refillFilterNoResults = R.id.refillFilterNoResults;
    public static int refillFilterOptionTitle = R.string.refillFilterOptionTitle;
    public static int refillFilterTitle = R.string.refillFilterTitle;
    public static int refillOrder = R.string.refillOrder;
    public static int refillRelevantSizes = R.string.refillRelevantSizes;
}
