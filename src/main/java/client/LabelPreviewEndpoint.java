package client;

/**
 * Where the label preview sends ZPL to be rendered. The setting is the system property
 * "dravavex.labelpreview.url", else the environment variable "DRAVAVEX_LABELPREVIEW_URL"; without
 * it the public rendering service is used. Both label preview clients (client.ApiClientImpl and
 * the data layer's DravaVexApiImpl) read it.
 */
public final class LabelPreviewEndpoint {

    static final String PROPERTY = "dravavex.labelpreview.url";
    private static final String DEFAULT_URL = "https://api.labelary.com";

    private LabelPreviewEndpoint() {
    }

    public static String baseUrl() {
        String url = System.getProperty(PROPERTY);
        if (url == null || url.isEmpty()) {
            url = System.getenv("DRAVAVEX_LABELPREVIEW_URL");
        }
        return url == null || url.isEmpty() ? DEFAULT_URL : url;
    }
}
