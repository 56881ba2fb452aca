/*
 * Builds the XML command text for a device. The device id goes in a scannerID element inside
 * inArgs, and a non-empty argument array adds a cmdArgs element. Arguments are grouped by runtime
 * type into ints, strings and TypedParameters and written in that order, and each group keeps its
 * input order. Values of any other type are dropped.
 */
package app.rfid3;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class CommandXmlBuilder {

    public static final CommandXmlBuilder INSTANCE = new CommandXmlBuilder();

    private CommandXmlBuilder() {
    }

    private final String buildCommandArgs(Object[] arguments) {
        final StringBuilder sb = new StringBuilder();

        // Example: buildCommand(1, {"x", 5}) yields
        // <inArgs><scannerID>1</scannerID><cmdArgs><arg-int>5</arg-int><arg-string>x</arg-string></cmdArgs></inArgs>,
        // so the int comes first although it was passed second.
        sb.append("<cmdArgs>")
                .append(this.buildIntArgs(arguments))
                .append(this.buildStringArgs(arguments))
                .append(this.buildAttributeArgs(arguments))
                .append("</cmdArgs>");
        return sb.toString();
    }

    private final String buildAttributeArgs(Object[] arguments) {
        final ArrayList attributeArguments = new ArrayList();
        for (Object argument : arguments) {
            if (argument instanceof TypedParameter) {
                attributeArguments.add(argument);
            }
        }

        // When there are no attributes, the whole arg-xml wrapper is left out instead of being
        // written empty.
        if (attributeArguments.isEmpty()) {
            return "";
        }

        final ArrayList attributes = new ArrayList();
        for (Object argument : arguments) {
            if (argument instanceof TypedParameter) {
                attributes.add(argument);
            }
        }

        return CollectionsKt.joinToString(attributes, "", "<arg-xml><attrib_list>", "</attrib_list></arg-xml>", -1, "...", AttributeXmlFormatter.INSTANCE);
    }

    private final String wrapInArgs(int deviceId, String commandArgs) {
        final StringBuilder sb = new StringBuilder();

        sb.append("<inArgs><scannerID>").append(deviceId).append("</scannerID>").append(commandArgs).append("</inArgs>");
        return sb.toString();
    }

    private final String buildIntArgs(Object[] arguments) {
        final ArrayList localIntArgs = new ArrayList();

        for (Object arg : arguments) {
            if (arg instanceof Integer) {
                localIntArgs.add(arg);
            }
        }

        // The empty separator, prefix and postfix join the elements directly, and a limit of -1
        // means no truncation, so "..." never appears.
        return CollectionsKt.joinToString(localIntArgs, "", "", "", -1, "...", IntArgFormatter.INSTANCE);
    }

    private final String buildStringArgs(Object[] arguments) {
        final List localStringArgs = new ArrayList();

        for (Object it : arguments) {
            if (it instanceof String) {
                localStringArgs.add(it);
            }
        }
        return CollectionsKt.joinToString(localStringArgs, "", "", "", -1, "...", StringArgFormatter.INSTANCE);
    }

    public final String buildCommand(int deviceId, Object[] arguments) {
        Intrinsics.checkNotNullParameter(arguments, "arguments");
        String command;
        // An empty array gives no cmdArgs element at all, while a non-empty array holding only
        // unsupported types still gives an empty <cmdArgs></cmdArgs>.
        if (arguments.length == 0) {
            command = this.wrapInArgs(deviceId, "");
        } else {
            command = this.wrapInArgs(deviceId, this.buildCommandArgs(arguments));
        }
        return command;
    }

}
