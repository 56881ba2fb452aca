/*
 * Gives string resource ids from R under Java field names, for code that looks texts up through
 * this class. Most entries come in pairs of a Title and a Description for one feature, such as
 * articlesTitle with articlesDescription. Single status titles and messages sit among them. Each
 * field is assigned from R when the class initializes and is not final, so it is not a
 * compile-time constant.
 */
package app.resources;

/**
 * Resource ids read by name; each field holds the id of the resource of the same name in R.
 */
public abstract class StringIds {
    public static int archiveExpiredSummary = R.string.archiveExpiredSummary;
    public static int archiveFinishedSummary = R.string.archiveFinishedSummary;
    public static int archiveHeader = R.string.archiveHeader;
    public static int articleGtinWarning = R.string.articleGtinWarning;
    public static int articlesDescription = R.string.articlesDescription;
    public static int articlesTitle = R.string.articlesTitle;
    /**
     * The status titles defaultStatusTitle, epcStatusTitle and readOnlyStatusTitle are spread
     * through the list because the fields are in alphabetical order, not grouped by use.
     */
    public static int defaultStatusTitle = R.string.defaultStatusTitle;
    public static int destroyDescription = R.string.destroyDescription;
    public static int destroyTitle = R.string.destroyTitle;
    public static int detailsTitle = R.string.detailsTitle;
    public static int epcStatusTitle = R.string.epcStatusTitle;
    public static int expectedStockDescription = R.string.expectedStockDescription;
    public static int expectedStockTitle = R.string.expectedStockTitle;
    /**
     * failedMessage, missingCodeMessage, notFinishedMessage and missingValue stand alone, with no
     * matching title field.
     */
    public static int failedMessage = R.string.failedMessage;
    public static int identifyFailedTitle = R.string.identifyFailedTitle;
    public static int incomingShipmentsDescription = R.string.incomingShipmentsDescription;
    public static int incomingShipmentsTitle = R.string.incomingShipmentsTitle;
    public static int managedSettingsDescription = R.string.managedSettingsDescription;
    public static int managedSettingsTitle = R.string.managedSettingsTitle;
    public static int missingCodeMessage = R.string.missingCodeMessage;
    public static int missingValue = R.string.missingValue;
    public static int moveDescription = R.string.moveDescription;
    public static int moveTitle = R.string.moveTitle;
    public static int notFinishedMessage = R.string.notFinishedMessage;
    public static int offsiteDescription = R.string.offsiteDescription;
    public static int offsiteTitle = R.string.offsiteTitle;
    public static int outgoingShipmentsDescription = R.string.outgoingShipmentsDescription;
    public static int outgoingShipmentsTitle = R.string.outgoingShipmentsTitle;
    public static int printDescription = R.string.printDescription;
    public static int printTitle = R.string.printTitle;
    public static int programDescription = R.string.programDescription;
    /**
     * Holds the same id as Strings.programTitle, R.string.programTitle, so both names give the
     * same text.
     */
    public static int programTitle = R.string.programTitle;
    public static int readOnlyStatusTitle = R.string.readOnlyStatusTitle;
    public static int searchListsDescription = R.string.searchListsDescription;
    public static int searchListsTitle = R.string.searchListsTitle;
    public static int teamCountMessagesDescription = R.string.teamCountMessagesDescription;
    public static int teamCountMessagesTitle = R.string.teamCountMessagesTitle;
}
