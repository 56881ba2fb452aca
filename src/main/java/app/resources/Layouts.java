package app.resources;

/**
 * Resource ids read by name; each field holds the id of the resource of the same name in R.
 */
public abstract class Layouts {
    public static int activity_prepared_shipment = R.layout.activity_prepared_shipment;
    public static int activity_status = R.layout.activity_status;
    public static int activity_view_items = R.layout.activity_view_items;
    public static int animatedImage = R.layout.animated_image;
    public static int articleItem = R.layout.article_item;
    // ComposeScrollBinding's layout: the mapper binds it by the tag layout/availability_article_fragment_0.
    public static int composeScroll = R.layout.availability_article_fragment;
    public static int imageTitle = R.layout.image_title;
    public static int loading = R.layout.loading;
    public static int menuItems = R.layout.menu_items;
    public static int simpleText = R.layout.simple_text;
    public static int title = R.layout.title;
    public static int titleText = R.layout.title_text;
}
