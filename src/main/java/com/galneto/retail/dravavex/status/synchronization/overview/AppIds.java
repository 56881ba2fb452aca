package com.galneto.retail.dravavex.status.synchronization.overview;

import com.galneto.retail.dravavex.R;

/**
 * Resource ids read by name; each field holds the id of the resource of the same name in R.
 */
public abstract class AppIds {
    public abstract static class ResourceIdsBlockOne {
        public static int synchronizationLayout = R.layout.synchronization_activity;
    }
}
