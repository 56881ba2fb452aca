/*
 * Looks up manufacturer and chip model names in a registry decoded from the JSON that MdidRegistry
 * supplies. loadMdidList must run first: it fills a static list that both finders read, and each
 * finder throws IllegalStateException while the list is unset. A finder turns the four-character
 * midm into a key with HexUtils.hexToBits, drops its first seven characters and compares the rest
 * with each mask designer's mdid. findTmnByMdid also compares chip tmn values after padding both
 * sides to even length.
 */
package country;

import kotlin.jvm.internal.Intrinsics;

import app.epc.Chip;
import app.epc.MaskDesigner;
import app.epc.MdidList;
import app.epc.MdidRegistry;

import kotlin.text.StringsKt;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonKt;

import app.util.HexUtils;

import java.util.List;

public final class MdidLookup {

    public static final MdidLookup instance = new MdidLookup();

    private static final Json jsonFormat =
            JsonKt.Json(Json.Default, JsonConfig.INSTANCE);

    /**
     * Static, so every use of the singleton shares it; null until loadMdidList runs, and replaced
     * by each later call.
     */
    private static MdidList mdidList;

    private MdidLookup() {
    }

    private final void checkInitialized() {
        if (mdidList == null) {
            throw new IllegalStateException("MdidList not initialized");
        }
    }

    private final void checkMidmLength(String midmHex) {
        // Exactly four characters are required: "1A2B" passes, while "A2B" throws
        // IllegalArgumentException.
        if (midmHex.length() != 4) {
            throw new IllegalArgumentException("length midmHex != 4");
        }
    }

    private final String padHex(String hex) {
        // Odd-length input gets one leading zero, so "A3F" becomes "0A3F"; even-length input is
        // returned unchanged.
        boolean lenIsOdd = hex.length() % 2 != 0;
        if (lenIsOdd) {
            hex = StringsKt.padStart(hex, hex.length() + 1, '0');
        }
        return hex;
    }

    public final String findTmnByMidm(String midmHex) {
        checkInitialized();
        checkMidmLength(midmHex);

        MdidList list = mdidList;

        for (Object designer : list.getMaskDesigners()) {
            MaskDesigner md = (MaskDesigner) designer;

            // This key does not depend on the designer, and the first designer whose mdid equals
            // it decides the result.
            String mdidHex =
                    HexUtils.hexToBits(midmHex)
                            .substring(7);

            if (Intrinsics.areEqual(md.getMdid(), mdidHex)) {
                String manufacturer = md.getName();
                // A matching designer with no name yields null; later designers are not tried.
                if (manufacturer != null) {
                    return StringsKt.trim(manufacturer).toString();
                }
                return null;
            }
        }

        return null;
    }

    public final String findTmnByMdid(String midmHex, String tmnHex) {
        checkInitialized();
        checkMidmLength(midmHex);

        MdidList list = mdidList;

        for (Object designer : list.getMaskDesigners()) {
            MaskDesigner md = (MaskDesigner) designer;

            String mdidHex =
                    HexUtils.hexToBits(midmHex)
                            .substring(7);

            if (Intrinsics.areEqual(md.getMdid(), mdidHex)) {

                List chips = md.getChips();
                // A matched designer without a chip list ends the search with null, even if a
                // later designer has the same mdid.
                if (chips == null) {
                    return null;
                }

                for (Object chip : chips) {
                    Chip c = (Chip) chip;
                    // Padding both sides makes "5" and "05" equal, while "50" still differs from
                    // "5".
                    if (Intrinsics.areEqual(
                            instance.padHex(c.getTmn()),
                            instance.padHex(tmnHex))) {

                        String modelName = c.getName();
                        return modelName != null
                                ? StringsKt.trim(modelName).toString()
                                : null;
                    }
                }
                // If no chip under the first matching designer has this tmn, the result is null.
                return null;
            }
        }

        return null;
    }

    public final void loadMdidList() {
        String raw = MdidRegistry.getRegistryJson();
        jsonFormat.getSerializersModule();
        // Keys absent from the MdidList model are ignored here; if decoding throws, the assignment
        // never runs and the previous list stays in place.
        mdidList = (MdidList) jsonFormat.decodeFromString(
                MdidList.Companion.serializer(),
                raw
        );
    }
}
