package app.rfid4;

import kotlin.jvm.internal.StringCompanionObject;
import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;
import java.util.Locale;

public final class WriteCommand {
    private String bank;
    private Integer criteriaIndex;
    private String data;
    private boolean doSelect;
    private Integer offset;
    private long password;
    private Integer power;

    public final WriteCommand bank(String str) {
        this.bank = str;
        return this;
    }

    /**
     * Options appear in a fixed order and each ends with a space, so the result keeps a trailing
     * space. The password is always written, as "00000000" when never set.
     */
    public final String build() {
        StringBuilder sb = new StringBuilder("write ");
        if (this.doSelect) {
            sb.append(".doselect ");
        }
        if (this.power != null) {
            sb.append(".power " + this.power + " ");
        }
        String str = this.bank;
        if (str != null) {
            sb.append(".bank " + str + " ");
        }
        Integer num = this.offset;
        if (num != null) {
            sb.append(".offset " + num + " ");
        }
        StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
        // The password is written as uppercase hex padded to eight digits, so 0x1234 gives
        // "00001234". Values above 32 bits print more digits, and a negative long prints as
        // sixteen hex digits of its two's-complement form.
        String format = String.format(Locale.US, "%08X", Arrays.copyOf(new Object[]{Long.valueOf(this.password)}, 1));
        Intrinsics.checkNotNullExpressionValue(format, "format(...)");
        sb.append(".password " + format + " ");
        String str2 = this.data;
        if (str2 != null) {
            sb.append(".data " + str2 + " ");
        }
        if (this.criteriaIndex != null) {
            sb.append(".criteriaindex " + this.criteriaIndex + " ");
        }
        String sb2 = sb.toString();
        Intrinsics.checkNotNullExpressionValue(sb2, "toString(...)");
        return sb2;
    }

    public final WriteCommand criteriaIndex(Integer num) {
        this.criteriaIndex = num;
        return this;
    }

    public final WriteCommand data(String str) {
        this.data = str;
        return this;
    }

    /**
     * Once set, select cannot be turned off on this builder.
     */
    public final WriteCommand doSelect() {
        this.doSelect = true;
        return this;
    }

    public final WriteCommand offset(Integer num) {
        this.offset = num;
        return this;
    }

    public final WriteCommand password(long j) {
        this.password = j;
        return this;
    }

    public final WriteCommand power(Integer num) {
        this.power = num;
        return this;
    }
}
