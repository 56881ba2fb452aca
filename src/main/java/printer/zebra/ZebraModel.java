/*
 * Lists the Zebra RFID models known by their code string, with UNKNOWN as the fallback, and maps a
 * code to its model through the single shared ModelLookup instance.
 */
package printer.zebra;

import kotlin.text.StringsKt;

public enum ZebraModel {
    ZD500R("ZD500R"),
    ZD611R("ZD611R"),
    ZD621R("ZD621R"),
    ZT410R("ZT410"),
    ZT411R("ZT411"),
    ZT420R("ZT420"),
    ZT421R("ZT421"),
    ZT610R("ZT610"),
    ZT620R("ZT620"),
    ZQ510R("ZQ510"),
    ZQ511R("ZQ511"),
    ZQ520R("ZQ520"),
    ZQ521R("ZQ521"),
    ZQ630R("ZQ630"),
    UNKNOWN("");

    public static final ModelLookup finder = new ModelLookup();

    private String code;

    private ZebraModel(String code) {
        this.code = code;
    }

    public static final ZebraModel fromCode(String code) {
        return ZebraModel.finder.find(code);
    }

    public final String getCode() {
        return this.code;
    }

    public static final class ModelLookup {
        private ModelLookup() {
        }

        // Case-insensitive match on the model code; anything else is UNKNOWN
        public final ZebraModel find(String code) {
            if(code != null) {
                ZebraModel[] models = ZebraModel.values();
                for(int index = 0; index < models.length; ++index) {
                    ZebraModel model = models[index];
                    // The whole string must match, so fromCode("ZT410R") gives UNKNOWN because
                    // that model's code is "ZT410", and a code with any extra text around it does
                    // not match either.
                    if(StringsKt.equals(code, model.getCode(), true)) {
                        return model;
                    }
                }
            }
            return ZebraModel.UNKNOWN;
        }
    }
}
