package app.rfid4;

import kotlin.jvm.internal.Intrinsics;

public final class AccessCriteria {
    private String data;
    private String mask;
    private String maskBank;
    private Integer maskStartPos;
    private Integer matchLength;

    /**
     * Each filter option is written only when set, always in this order. ".filter1domatch" is
     * always appended, so with nothing set the result is "setaccesscriteria .accesscriteria
     * .filter1domatch".
     */
    public final String build() {
        StringBuilder sb = new StringBuilder("setaccesscriteria .accesscriteria ");

        String str = this.maskBank;
        if (str != null) {
            sb.append(".filter1maskbank " + str + " ");
        }

        Integer num = this.maskStartPos;
        if (num != null) {
            sb.append(".filter1maskstartpos " + num + " ");
        }

        String str2 = this.data;
        if (str2 != null) {
            sb.append(".filter1data " + str2 + " ");
        }

        String str3 = this.mask;
        if (str3 != null) {
            sb.append(".filter1mask " + str3 + " ");
        }

        Integer num2 = this.matchLength;
        if (num2 != null) {
            sb.append(".filter1matchlength " + num2 + " ");
        }

        sb.append(".filter1domatch");
        String sb2 = sb.toString();
        Intrinsics.checkNotNullExpressionValue(sb2, "toString(...)");

        return sb2;
    }

    /**
     * The setters return this for chaining. Passing null removes that option from the built
     * command.
     */
    public final AccessCriteria data(String str) {
        this.data = str;
        return this;
    }

    public final AccessCriteria mask(String str) {
        this.mask = str;
        return this;
    }

    public final AccessCriteria maskBank(String str) {
        this.maskBank = str;
        return this;
    }

    public final AccessCriteria maskStartPos(Integer num) {
        this.maskStartPos = num;
        return this;
    }

    public final AccessCriteria matchLength(Integer num) {
        this.matchLength = num;
        return this;
    }
}
