package app.devices2;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.FunctionReferenceImpl;

import java.util.Set;

final class BarcodeScannerFilterFunction extends FunctionReferenceImpl implements Function3 {
    BarcodeScannerFilterFunction(Object receiver) {
        // Name and descriptor describe DeviceFilter.filterBarcodeScanners; keep them matching its
        // name and parameters.
        super(3, receiver, DeviceFilter.class, "filterBarcodeScanners", "filterBarcodeScanners(Ljava/util/Set;Ljava/util/Set;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0);
    }

    @Override
    public Object invoke(Object p1, Object p2, Object p3) {
        // p1 becomes otherDevices and p2 bibsSources, the reverse of the camera filter's order.
        return invokeFilter((Set) p1, (Set) p2, (Continuation) p3);
    }

    public final Object invokeFilter(Set set, Set set2, Continuation continuation) {
        return DeviceFilter.filterBarcodeScanners((DeviceFilter) this.receiver, set, set2, continuation);
    }
}
