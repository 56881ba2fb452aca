/*
 * Builds the version label that AppVersion's lazy field computes once, joining a fixed app name
 * and version with the build number in parentheses.
 */
package app.bindings.list;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class VersionProvider extends Lambda<String> implements Function0<String> {
    public static final VersionProvider INSTANCE = new VersionProvider();

    VersionProvider() {
        super(0);
    }

    @Override
    public final String invoke() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("iD Cloud v2024.2.1");
        stringBuilder.append("(1074872)");
        // No space separates the version from the parenthesised build number.
        String version = stringBuilder.toString();
        Intrinsics.checkNotNullExpressionValue(version, "toString(...)");
        return version;
    }
}
