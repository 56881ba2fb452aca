/*
 * Holds view ids from R.id as static, non-final ints set when the class is first initialised;
 * being abstract with only fields, it is just a holder. It shares its simple name with res.Ids, so
 * code that needs both must use a fully qualified name for at least one.
 */
package resources;

/**
 * Resource ids read by name; each field holds the id of the resource of the same name in R.
 */
public abstract class Ids {
    /**
     * Every name here matches its R.id entry exactly, and the fields are kept in ASCII order of
     * name, so related ids such as the four guideline fields end up apart.
     */
    public static int articleLabel = R.id.articleLabel;
    public static int badgeIcon = R.id.badgeIcon;
    public static int bottomGuideline = R.id.bottomGuideline;
    public static int cardGuideline = R.id.cardGuideline;
    public static int cardIcon = R.id.cardIcon;
    public static int cardIconContainer = R.id.cardIconContainer;
    public static int contentContainer = R.id.contentContainer;
    public static int contentLayout = R.id.contentLayout;
    public static int endGuideline = R.id.endGuideline;
    public static int filterBuilderCompose = R.id.filterBuilderCompose;
    public static int filterBuilderFrame = R.id.filterBuilderFrame;
    public static int filterDivider = R.id.filterDivider;
    public static int overviewBottomDivider = R.id.overviewBottomDivider;
    public static int overviewFooterText = R.id.overviewFooterText;
    public static int overviewHintText = R.id.overviewHintText;
    public static int overviewInfoText = R.id.overviewInfoText;
    public static int overviewInnerLayout = R.id.overviewInnerLayout;
    public static int overviewOuterLayout = R.id.overviewOuterLayout;
    public static int overviewTopDivider = R.id.overviewTopDivider;
    /**
     * pager, pagerCompose and pagerContainer copy three distinct R.id entries, one each.
     */
    public static int pager = R.id.pager;
    public static int pagerCompose = R.id.pagerCompose;
    public static int pagerContainer = R.id.pagerContainer;
    public static int startGuideline = R.id.startGuideline;
    public static int stepDescription = R.id.stepDescription;
    public static int stepImage = R.id.stepImage;
    public static int summaryRowText = R.id.summaryRowText;
    public static int summaryRowTitle = R.id.summaryRowTitle;
    public static int topGuideline = R.id.topGuideline;
}
