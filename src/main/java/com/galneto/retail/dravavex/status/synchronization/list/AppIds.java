package com.galneto.retail.dravavex.status.synchronization.list;

import com.galneto.retail.dravavex.R;

/**
 * Resource ids read by name; each field holds the id of the resource of the same name in R.
 */
public abstract class AppIds {
    public abstract static class ResourceIdsBlockOne {
        public static int taskListLayout = R.layout.synchronization_tasks_list_activity;
    }
}
