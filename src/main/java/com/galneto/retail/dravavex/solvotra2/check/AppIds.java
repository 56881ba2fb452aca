package com.galneto.retail.dravavex.solvotra2.check;

import com.galneto.retail.dravavex.R;

/**
 * Resource ids read by name; each field holds the id of the resource of the same name in R.
 */
public abstract class AppIds {
    public abstract static class ResourceIdsBlockOne {
        public static int checkLayout = R.layout.check_layout;
    }
}
