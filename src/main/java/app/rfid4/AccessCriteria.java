/*
 * Assembles a reader command string that sets the access criteria for the first filter. Callers
 * chain the setters, each of which stores one optional value and returns the same builder. build
 * then appends only the non-null values, in a fixed order, and always ends with the match flag.
 */
package app.rfid4;

import kotlin.jvm.internal.Intrinsics;

public final class AccessCriteria {
    private String data;
    private String mask;
    private String maskBank;
    private Integer maskStartPos;
    private Integer matchLength;

    public final String build() {
        // Example: maskBank("EPC") and maskStartPos(32) build "setaccesscriteria .accesscriteria
        // .filter1maskbank EPC .filter1maskstartpos 32 .filter1domatch". With nothing set, the
        // result is "setaccesscriteria .accesscriteria .filter1domatch".
        StringBuilder sb = new StringBuilder("setaccesscriteria .accesscriteria ");

        String maskBank = this.maskBank;
        if (maskBank != null) {
            sb.append(".filter1maskbank " + maskBank + " ");
        }

        Integer maskStartPos = this.maskStartPos;
        if (maskStartPos != null) {
            sb.append(".filter1maskstartpos " + maskStartPos + " ");
        }

        String data = this.data;
        if (data != null) {
            sb.append(".filter1data " + data + " ");
        }

        String mask = this.mask;
        if (mask != null) {
            sb.append(".filter1mask " + mask + " ");
        }

        Integer matchLength = this.matchLength;
        if (matchLength != null) {
            sb.append(".filter1matchlength " + matchLength + " ");
        }

        sb.append(".filter1domatch");
        String command = sb.toString();
        Intrinsics.checkNotNullExpressionValue(command, "toString(...)");

        return command;
    }

    /**
     * Passing null to any setter clears that option, so build leaves it out.
     */
    public final AccessCriteria data(String data) {
        this.data = data;
        return this;
    }

    public final AccessCriteria mask(String mask) {
        this.mask = mask;
        return this;
    }

    public final AccessCriteria maskBank(String maskBank) {
        this.maskBank = maskBank;
        return this;
    }

    public final AccessCriteria maskStartPos(Integer maskStartPos) {
        this.maskStartPos = maskStartPos;
        return this;
    }

    public final AccessCriteria matchLength(Integer matchLength) {
        this.matchLength = matchLength;
        return this;
    }
}
