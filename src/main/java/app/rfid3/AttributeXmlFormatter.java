/*
 * Turns one TypedParameter into an attribute XML element that holds its id, type code and value.
 * CommandXmlBuilder passes it to joinToString as the mapper for attribute arguments.
 */
package app.rfid3;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class AttributeXmlFormatter extends Lambda implements Function1 {

    public static final AttributeXmlFormatter INSTANCE = new AttributeXmlFormatter();

    AttributeXmlFormatter() {
        // The 1 passed to super is the lambda's arity, which matches the single argument that
        // invoke takes.
        super(1);
    }

    public final CharSequence formatAttribute(TypedParameter it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return "<attribute><id>" + it.getId() + "</id><datatype>" + it.getTypeCode() + "</datatype><value>" + it.getValue() + "</value></attribute>";
    }

    @Override
    public Object invoke(Object o) {
        return formatAttribute((TypedParameter) o);
    }
}
