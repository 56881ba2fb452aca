package resources;

/**
 * Resource ids read by name; each field holds the id of the resource of the same name in R.
 */
public abstract class PluralIds {
    public static int itemCount = R.plurals.itemCount;
    public static int print_task_completed = R.plurals.print_task_completed;
    public static int print_task_paused_left = R.plurals.print_task_paused_left;
    public static int print_task_printing_left = R.plurals.print_task_printing_left;
    public static int print_task_quantity = R.plurals.print_task_quantity;
    public static int print_task_terminated = R.plurals.print_task_terminated;
}
