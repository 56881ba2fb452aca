/*
 * Gives each LogFramework implementation that extends it a fixed list of logging class names,
 * built in the constructor. The list holds nine names taken from class literals, then the same
 * nine with "Kt" appended, for eighteen entries in all, kept read-only in a private field.
 */
package app.logging2;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public abstract class LogBootstrap implements LogFramework {

    private final List classNames;

    public LogBootstrap() {
        // Class names of the logging classes, followed by their Kotlin file-class ("Kt") variants.
        List list = CollectionsKt.mutableListOf(
            timber.log.Timber.class.getName(),
            timber.log.Timber.Forest.class.getName(),
            timber.log.Timber.Tree.class.getName(),
            timber.log.Timber.DebugTree.class.getName(),
            LogFramework.class.getName(),
            NullLogFramework.class.getName(),
            Logger.class.getName(),
            LogBootstrap.class.getName(),
            LogExtensions.class.getName());
        Iterable iterable = list;
        // The capacity is sized from the list's size, nine here, with 10 used only when the
        // iterable is not a Collection.
        Collection suffixed = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            suffixed.add(((String) it.next()) + "Kt");
        }
        // The suffixed names are added only after the loop ends, because adding to list while
        // iterating it would throw ConcurrentModificationException.
        list.addAll(suffixed);
        // Copied into a read-only list, so the field cannot grow after construction.
        this.classNames = CollectionsKt.toList(list);
    }
}
