/*
 * Builds a reader write command string. Callers chain setters that store optional values and
 * return the same builder, then call build. build appends each set option in a fixed order: select
 * flag, power, bank, offset, password, data, criteria index.
 */
package app.rfid4;

import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;
import java.util.Locale;

public final class WriteCommand {
    private String bank;
    private Integer criteriaIndex;
    private String data;
    private boolean doSelect;
    private Integer offset;
    /**
     * Defaults to 0 and is always written, so a command built without password(...) carries
     * ".password 00000000".
     */
    private long password;
    private Integer power;

    public final WriteCommand bank(String bank) {
        this.bank = bank;
        return this;
    }

    public final String build() {
        StringBuilder sb = new StringBuilder("write ");
        if (this.doSelect) {
            sb.append(".doselect ");
        }
        if (this.power != null) {
            sb.append(".power " + this.power + " ");
        }
        String bank = this.bank;
        if (bank != null) {
            sb.append(".bank " + bank + " ");
        }
        Integer offset = this.offset;
        if (offset != null) {
            sb.append(".offset " + offset + " ");
        }
        // %08X pads to at least eight upper-case hex digits, so 0x1234 becomes 00001234. A
        // negative long prints all sixteen digits of its two's complement, so -1 becomes
        // FFFFFFFFFFFFFFFF.
        String format = String.format(Locale.US, "%08X", Arrays.copyOf(new Object[]{Long.valueOf(this.password)}, 1));
        Intrinsics.checkNotNullExpressionValue(format, "format(...)");
        sb.append(".password " + format + " ");
        String data = this.data;
        if (data != null) {
            sb.append(".data " + data + " ");
        }
        if (this.criteriaIndex != null) {
            sb.append(".criteriaindex " + this.criteriaIndex + " ");
        }
        // Every option ends with a space, so the result keeps a trailing space. For example,
        // bank("EPC").offset(2).data("ABCD") gives "write .bank EPC .offset 2 .password 00000000
        // .data ABCD ".
        String command = sb.toString();
        Intrinsics.checkNotNullExpressionValue(command, "toString(...)");
        return command;
    }

    public final WriteCommand criteriaIndex(Integer criteriaIndex) {
        this.criteriaIndex = criteriaIndex;
        return this;
    }

    public final WriteCommand data(String data) {
        this.data = data;
        return this;
    }

    /**
     * Once set, the select flag cannot be cleared on this builder.
     */
    public final WriteCommand doSelect() {
        this.doSelect = true;
        return this;
    }

    public final WriteCommand offset(Integer offset) {
        this.offset = offset;
        return this;
    }

    public final WriteCommand password(long password) {
        this.password = password;
        return this;
    }

    public final WriteCommand power(Integer power) {
        this.power = power;
        return this;
    }
}
