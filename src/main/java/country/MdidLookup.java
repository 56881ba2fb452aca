package country;

import kotlin.jvm.internal.Intrinsics;

import app.epc.Chip;
import app.epc.MaskDesigner;
import app.epc.MdidList;
import app.epc.MdidRegistry;

import hm.m_2;

import app.util.HexUtils;

import java.util.List;

public final class MdidLookup {

    public static final MdidLookup instance = new MdidLookup();

    private static final Bm.a_2 jsonFormat =
            Bm.e_2.b(null, JsonConfig.INSTANCE, 1, null);

    private static MdidList mdidList;

    private MdidLookup() {
    }

    private final void checkInitialized() {
        if (mdidList == null) {
            throw new IllegalStateException("MdidList not initialized");
        }
    }

    private final void checkMidmLength(String midmHex) {
        if (midmHex.length() != 4) {
            throw new IllegalArgumentException("length midmHex != 4");
        }
    }

    private final String padHex(String hex) {
        boolean lenIsOdd = hex.length() % 2 != 0;
        if (lenIsOdd) {
            hex = m_2.l0(hex, hex.length() + 1, '0');
        }
        return hex;
    }

    public final String findTmnByMidm(String midmHex) {
        checkInitialized();
        checkMidmLength(midmHex);

        MdidList list = mdidList;

        for (Object designer : list.getRegisteredMaskDesigners()) {
            MaskDesigner md = (MaskDesigner) designer;

            String mdidHex =
                    HexUtils.hexToBits(midmHex, 0, null, 6, null)
                            .substring(7);

            if (Intrinsics.areEqual(md.getMdid(), mdidHex)) {
                String manufacturer = md.getManufacturer();
                if (manufacturer != null) {
                    return m_2.a1(manufacturer).toString();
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

        for (Object designer : list.getRegisteredMaskDesigners()) {
            MaskDesigner md = (MaskDesigner) designer;

            String mdidHex =
                    HexUtils.hexToBits(midmHex, 0, null, 6, null)
                            .substring(7);

            if (Intrinsics.areEqual(md.getMdid(), mdidHex)) {

                List chips = md.getChips();
                if (chips == null) {
                    return null;
                }

                for (Object chip : chips) {
                    Chip c = (Chip) chip;
                    if (Intrinsics.areEqual(
                            instance.padHex(c.getTmnHex()),
                            instance.padHex(tmnHex))) {

                        String modelName = c.getModelName();
                        return modelName != null
                                ? m_2.a1(modelName).toString()
                                : null;
                    }
                }
                return null;
            }
        }

        return null;
    }

    public final void loadMdidList() {
        String raw = MdidRegistry.getRegistryJson();
        jsonFormat.c();
        mdidList = (MdidList) jsonFormat.a(
                MdidList.Companion.serializer(),
                raw
        );
    }
}
