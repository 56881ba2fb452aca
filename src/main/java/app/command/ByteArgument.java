/*
 * Command argument holding an int, tagged B, stored without a range check.
 */
package app.command;

public final class ByteArgument extends CommandArgument {

    public ByteArgument(int id, int value) {
        super(id, Integer.valueOf(value), "B", null);
    }
}
