/*
 * Renders one CommandArgument as an attribute element holding its id, datatype and value.
 * CommandXmlBuilder passes it to joinToString as the transform.
 */
package app.command;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class AttributeFormatter extends Lambda implements Function1 {

    public static final AttributeFormatter instance = new AttributeFormatter();

    AttributeFormatter() {
        super(1);
    }

    public final CharSequence format(CommandArgument argument) {
        Intrinsics.checkNotNullParameter(argument, "it");

        // Example: ByteArgument(2, 10) becomes
        // <attribute><id>2</id><datatype>B</datatype><value>10</value></attribute>, with the value
        // text inserted as given.
        return "<attribute><id>" + argument.getId() + "</id><datatype>" + argument.getDataType() + "</datatype><value>" + argument.getValue() + "</value></attribute>";
    }

    @Override
    public Object invoke(Object object) {
        return format((CommandArgument)object);
    }
}
