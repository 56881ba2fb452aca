/*
 * Immutable base for reader parameters holding a numeric id, an untyped value and a type code that
 * subclasses fix. BooleanParameter uses "F" and IntegerParameter uses "B", so readers of getValue
 * should check getTypeCode before casting.
 */
package app.rfid3;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class TypedParameter {

    private final int id;
    private final Object value;
    private final String typeCode;

    /**
     * The marker argument is ignored; it only forwards to the private constructor.
     */
    public TypedParameter(final int id, final Object value, final String typeCode,
            final DefaultConstructorMarker marker) {
        this(id, value, typeCode);
    }

    private TypedParameter(final int id, final Object value, final String typeCode) {
        this.id = id;
        this.value = value;
        this.typeCode = typeCode;
    }

    public final int getId() {
        return this.id;
    }

    public final String getTypeCode() {
        return this.typeCode;
    }

    public final Object getValue() {
        return this.value;
    }
}
