package appresources;

import com.galneto.retail.dravavex.R;

/**
 * Resource ids read by name; each field holds the id of the resource of the same name in R.
 */
public abstract class ResourceIds {
    public static int filterApply = R.string.filterApply;
    public static int filterClear = R.string.filterClear;
    public static int filterClearAll = R.string.filterClearAll;
    public static int filterDefault = R.string.filterDefault;
    public static int filterSearch = R.string.filterSearch;
    public static int printerNotReady = R.id.printerNotReady;
    public static int refillFilterGroupTitle = R.string.refillFilterGroupTitle;
    public static int refillFilterNoResults = R.string.refillFilterNoResults;
    public static int refillFilterOptionTitle = R.string.refillFilterOptionTitle;
    public static int refillFilterTitle = R.string.refillFilterTitle;
    public static int refillOrder = R.string.refillOrder;
    public static int refillRelevantSizes = R.string.refillRelevantSizes;
}
