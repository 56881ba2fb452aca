/*
 * Holds the result of TidDecoder.decode: the class byte, three flags, mdid, tmn and an optional
 * XtidData. The nine-argument constructor follows the Kotlin default-argument form, where bit 64
 * of mask forces xtidData to null before it delegates to the main constructor. Only mdid and tmn
 * have getters, and the other fields show only through toString.
 */
package country;

import app.util.HexUtils;

public final class TidFields {

    private final byte classId;
    private final boolean xtid;
    private final boolean security;
    private final boolean file;
    private final short mdid;
    private final short tmn;
    private final XtidData xtidData;

    public TidFields(byte classId, boolean xtid, boolean security, boolean file, short mdid, short tmn, XtidData xtidData, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        // Mask 0 keeps the given xtidData, while any mask with bit 64 set, such as 64 or 65, drops
        // it.
        this(classId, xtid, security, file, mdid, tmn, (mask & 64) != 0 ? null : xtidData);
    }

    public TidFields(byte classId, boolean xtid, boolean security, boolean file, short mdid, short tmn, XtidData xtidData) {
        this.classId = classId;
        this.xtid = xtid;
        this.security = security;
        this.file = file;
        this.mdid = mdid;
        this.tmn = tmn;
        this.xtidData = xtidData;
    }

    public final short getMdid() {
        return this.mdid;
    }

    public final short getTmn() {
        return this.tmn;
    }

    @Override
    public String toString() {
        String classHex = HexUtils.byteToHex(this.classId);
        boolean xtidFlag = this.xtid;
        boolean securityFlag = this.security;
        boolean fileFlag = this.file;
        short mdidValue = this.mdid;
        String mdidHex = HexUtils.shortToHex(mdidValue);
        short tmnValue = this.tmn;
        // mdid and tmn are printed both in decimal and through HexUtils.shortToHex, so tmn 0x234
        // shows as 564 next to its hex form.
        return "TID(class: " + classHex + ", xtid=" + xtidFlag + ", security=" + securityFlag + ", file=" + fileFlag + ", mdid=" + ((int) mdidValue) + "(" + mdidHex + "" + ((int) tmnValue) + "(" + HexUtils.shortToHex(tmnValue) + "h, xtid=" + this.xtidData + "))";
    }
}
