/*
 * TypedParameter that carries an int value under type code "B".
 */
package app.rfid3;

public final class IntegerParameter extends TypedParameter {

    public IntegerParameter(final int id, final int value) {
        super(id, value, "B", null);
    }
}
