package resources;

/**
 * Resource ids read by name; each field holds the id of the resource of the same name in R.
 */
public abstract class ToggleViewStyleable {
    public static int[] SettingWithToggleView = R.styleable.SettingWithToggleView;
    public static int checked = R.styleable.SettingWithToggleView_checked;
    public static int enabled = R.styleable.SettingWithToggleView_enabled;
    public static int expanded = R.styleable.SettingWithToggleView_expanded;
    public static int hint = R.styleable.SettingWithToggleView_hint;
    public static int label = R.styleable.SettingWithToggleView_label;
    public static int summary = R.styleable.SettingWithToggleView_summary;
    public static int visible = R.styleable.SettingWithToggleView_visible;
}
