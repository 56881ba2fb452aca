package json.article;

import dsljson.JsonWriter;

/**
 * StringSkipper holds this as its writer, and it declares no members itself.
 */
public final class NoopListener implements JsonWriter.WriteObject {
}
