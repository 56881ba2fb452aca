package app.resources;

/**
 * Resource ids read by name; each field holds the id of the resource of the same name in R.
 */
public abstract class ResourceIdsLowerP1 {
    public static int resourceIdLowerP1 = R.id.resourceIdLowerP1;
}
