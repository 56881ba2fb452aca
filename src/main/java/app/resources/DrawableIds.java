package app.resources;

/**
 * Resource ids read by name; each field holds the id of the resource of the same name in R.
 */
public abstract class DrawableIds {
    public static int CLOSER_ICON = R.drawable.closer_icon;
    public static int CLOSEST_ICON = R.drawable.closest_icon;
    public static int CLOSE_ICON = R.drawable.close_icon;
    public static int FARTHER_ICON = R.drawable.farther_icon;
    public static int FARTHEST_ICON = R.drawable.farthest_icon;
    public static int FAR_ICON = R.drawable.far_icon;
    public static int GROUP_HIGHLIGHT = R.drawable.group_highlight;
    public static int HIGHLIGHT = R.drawable.highlight;
    public static int NOT_NEARBY_ICON = R.drawable.not_nearby_icon;
    public static int firstTabIcon = R.drawable.first_tab_icon;
    public static int secondTabIcon = R.drawable.second_tab_icon;
}
