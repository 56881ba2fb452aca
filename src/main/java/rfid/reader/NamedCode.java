/*
 * Base for values that pair an integer code with a name; the constructor rejects a null name, and
 * toString shows only the name, never the code.
 */
package rfid.reader;

import kotlin.jvm.internal.Intrinsics;

public abstract class NamedCode {
    private final int code;
    private final String name;

    public NamedCode(int code, String name) {
        Intrinsics.checkNotNullParameter(name, "name");
        this.code = code;
        this.name = name;
    }

    public final int getCode() {
        return this.code;
    }

    public String toString() {
        return this.name;
    }
}
