/*
 * Immutable id, value and datatype triple. Subclasses fill it in, and the attribute formatter
 * reads it back through the three getters.
 */
package app.command;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class CommandArgument {

    private final String dataType;
    private final int id;
    private final Object value;

    /**
     * The marker parameter is ignored. Subclasses pass null, and the marker only selects this
     * public overload.
     */
    public CommandArgument(int id, Object value, String dataType, DefaultConstructorMarker marker) {
        this(id, value, dataType);
    }

    private CommandArgument(int id, Object value, String dataType) {
        this.id = id;
        this.value = value;
        this.dataType = dataType;
    }

    public final String getDataType() {
        return this.dataType;
    }

    public final int getId() {
        return this.id;
    }

    public final Object getValue() {
        return this.value;
    }

}
