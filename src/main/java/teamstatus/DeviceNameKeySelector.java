/*
 * Supplies the device name as the last sort key in TeamStatusListViewModel.toListItems, breaking
 * ties between rows with the same this-client flag and sort order.
 */
package teamstatus;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class DeviceNameKeySelector extends Lambda<Comparable<?>> implements Function1<TeamStatusListItemModel, Comparable<?>> {
    public static final DeviceNameKeySelector INSTANCE = new DeviceNameKeySelector();

    DeviceNameKeySelector() {
        super(1);
    }

    @Override
    public final Comparable<?> invoke(TeamStatusListItemModel it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // Compared with String.compareTo, which is case-sensitive.
        return it.getDeviceName();
    }
}
