/*
 * Command argument holding a boxed boolean, tagged with datatype F.
 */
package app.command;

public final class BooleanArgument extends CommandArgument {

    public BooleanArgument(int id, boolean value) {
        super(id, Boolean.valueOf(value), "F", null);
    }
}
