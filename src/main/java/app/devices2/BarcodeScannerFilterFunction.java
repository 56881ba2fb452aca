/*
 * Function reference adapter that lets the second combine in DeviceFilter call
 * filterBarcodeScanners on a bound DeviceFilter. The three untyped arguments are cast to two Sets
 * and a Continuation, then forwarded together with the receiver.
 */
package app.devices2;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.FunctionReferenceImpl;

import java.util.Set;

final class BarcodeScannerFilterFunction extends FunctionReferenceImpl implements Function3 {
    BarcodeScannerFilterFunction(Object receiver) {
        super(3, receiver, DeviceFilter.class, "filterBarcodeScanners", "filterBarcodeScanners(Ljava/util/Set;Ljava/util/Set;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0);
    }

    @Override
    public Object invoke(Object otherDevices, Object bibsSources, Object continuation) {
        // otherDevices comes before bibsSources, the reverse of the camera filter's order.
        return invokeFilter((Set) otherDevices, (Set) bibsSources, (Continuation) continuation);
    }

    public final Object invokeFilter(Set otherDevices, Set bibsSources, Continuation continuation) {
        // The first set is what the camera combine emitted; the second is the latest set from the
        // coordinator's device flow.
        return DeviceFilter.filterBarcodeScanners((DeviceFilter) this.receiver, otherDevices, bibsSources, continuation);
    }
}
