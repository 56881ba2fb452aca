package app.device4;

/**
 * What a reader reports about itself: its serial number (user summary), its firmware version
 * (user file) and its Bluetooth address (background address).
 */
public final class VrDocument {
    private final String userSummary;
    private final String userFile;
    private final String backgroundAddress;

    public VrDocument(String userSummary, String userFile, String backgroundAddress) {
        this.userSummary = userSummary;
        this.userFile = userFile;
        this.backgroundAddress = backgroundAddress;
    }

    public String getUserSummary() {
        return userSummary;
    }

    public String getUserFile() {
        return userFile;
    }

    public String getBackgroundAddress() {
        return backgroundAddress;
    }
}
