/*
 * Builds the setregulatory command for a region, using a ZetiResponse of the reader's regulatory
 * capabilities to decide whether to add channel hopping. Instances come from the Factory, which
 * null-checks both arguments. The response is stored and only read when toCommand runs.
 */
package app.rfid4;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class RegulatoryConfig2 {
    public static final Factory factory = new Factory(null);
    private final String region;
    private final ZetiResponse zetiResponse;

    public RegulatoryConfig2(String region, ZetiResponse response, DefaultConstructorMarker marker) {
        this(region, response);
    }

    private RegulatoryConfig2(String region, ZetiResponse response) {
        this.region = region;
        this.zetiResponse = response;
    }

    public static final RegulatoryConfig2 of(String region, ZetiResponse zetiResponse) {
        return factory.create(region, zetiResponse);
    }

    public final String toCommand() {
        // When hopping is configurable, all supported channels are enabled
        if (Boolean.parseBoolean(this.zetiResponse.getString("HoppingConfigurable"))) {
            // Boolean.parseBoolean accepts "true" in any letter case and treats null or any other
            // text as false. The SupportedChannels text is trimmed, split on single spaces and
            // joined with commas with no length limit. For example, " 1 2 3 " for region R gives
            // "setregulatory .region R .hoppingon .enabledchannels 1,2,3".
            return "setregulatory .region " + this.region + " .hoppingon .enabledchannels " + CollectionsKt.joinToString(StringsKt.split(StringsKt.trim(this.zetiResponse.getString("SupportedChannels")).toString(), new String[]{" "}, false, 0), ",", "", "", -1, "...", null);
        }
        // Without configurable hopping, only the region is sent.
        return "setregulatory .region " + this.region;
    }

    public static final class Factory {
        private Factory() {
        }

        public Factory(DefaultConstructorMarker marker) {
            this();
        }

        public final RegulatoryConfig2 create(String region, ZetiResponse zetiResponse) {
            Intrinsics.checkNotNullParameter(region, "region");
            Intrinsics.checkNotNullParameter(zetiResponse, "zetiResponse");
            return new RegulatoryConfig2(region, zetiResponse, null);
        }
    }
}
