/*
 * Assembles the XML command string for a scanner from a scanner id and a mixed argument array.
 * Integers, Strings and CommandArgument objects are picked out separately and each rendered by its
 * own formatter. The results are emitted grouped by kind, not in array order, and elements of any
 * other type, or null, are dropped.
 */
package app.command;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;

public final class CommandXmlBuilder {

    public static final CommandXmlBuilder instance = new CommandXmlBuilder();

    private CommandXmlBuilder() {
    }

    /**
     * The order is fixed: all ints first, then all strings, then the attribute list.
     */
    private final String buildArgs(Object[] args) {
        return "<cmdArgs>" + buildIntArgs(args) + buildStringArgs(args) + buildAttribList(args) + "</cmdArgs>";
    }

    private final String buildAttribList(Object[] args) {
        Collection<Object> matched = new ArrayList<>();

        for (Object arg : args) {
            if (arg instanceof CommandArgument) {
                matched.add(arg);
            }
        }

        // This emptiness check comes first because joinToString still emits its prefix and postfix
        // for an empty list. Without it, the output would contain an empty attribute-list wrapper.
        if (matched.isEmpty()) {
            return "";
        } else {
            Collection<CommandArgument> dest = new ArrayList<>();

            for (Object arg : args) {
                if (arg instanceof CommandArgument) {
                    dest.add((CommandArgument)arg);
                }
            }

            // A limit of -1 means no truncation, so the "..." marker is never used.
            return CollectionsKt.joinToString(dest, "", "<arg-xml><attrib_list>", "</attrib_list></arg-xml>", -1, "...", AttributeFormatter.instance);
        }
    }

    private final String buildIntArgs(Object[] args) {
        Collection<Object> matched = new ArrayList<>();

        for (Object arg : args) {
            if (arg instanceof Integer) {
                matched.add(arg);
            }
        }

        // With empty prefix and postfix, an array with no Integers yields an empty string and no
        // wrapper.
        return CollectionsKt.joinToString(matched, "", "", "", -1, "", IntArgFormatter.instance);
    }

    private final String buildStringArgs(Object[] args) {
        Collection<Object> matched = new ArrayList<>();

        for (Object arg : args) {
            if (arg instanceof String) {
                matched.add(arg);
            }
        }

        return CollectionsKt.joinToString(matched, "", "", "", -1, "", StringArgFormatter.instance);
    }

    private final String wrapInArgs(int scannerId, String content) {
        return "<inArgs><scannerID>" + scannerId + "</scannerID>" + content + "</inArgs>";
    }

    /**
     * Example: buildCommand(1, {"a", 5}) returns
     * <inArgs><scannerID>1</scannerID><cmdArgs><arg-int>5</arg-int><arg-string>a</arg-string></cmdArgs></inArgs>.
     */
    public final String buildCommand(int scannerId, Object[] arguments) {
        Intrinsics.checkNotNullParameter(arguments, "arguments");

        // An empty array skips the cmdArgs element entirely. A non-empty array with no recognised
        // elements still yields an empty <cmdArgs></cmdArgs>.
        if (arguments.length == 0) {
            return wrapInArgs(scannerId, "");
        } else {
            return wrapInArgs(scannerId, buildArgs(arguments));
        }
    }

}
