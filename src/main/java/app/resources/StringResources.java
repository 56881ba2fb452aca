package app.resources;

/**
 * Resource ids read by name; each field holds the id of the resource of the same name in R.
 */
public abstract class StringResources {
    public static int gardaVioError = R.string.gardaVioError;
    public static int gardaVioFailed = R.string.gardaVioFailed;
    public static int gardaVioLoaded = R.string.gardaVioLoaded;
    public static int loadingGardaVio = R.string.loadingGardaVio;
}
