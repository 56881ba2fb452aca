/*
 * TypedParameter that carries a boolean value under type code "F".
 */
package app.rfid3;

public final class BooleanParameter extends TypedParameter {

    public BooleanParameter(final int id, final boolean value) {
        super(id, value, "F", null);
    }
}
