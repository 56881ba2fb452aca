/*
 * Function reference adapter used by the first combine in DeviceFilter. It receives the latest
 * camera set, reader set and a continuation as plain Objects, casts them, and forwards them with
 * the bound DeviceFilter to filterCameras.
 */
package app.devices2;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.FunctionReferenceImpl;

import java.util.Set;

final class CameraFilterFunction extends FunctionReferenceImpl implements Function3 {

    CameraFilterFunction(Object receiver) {
        // The name and signature strings only describe the referenced function; the actual call
        // goes through invokeFilter.
        super(3, receiver, DeviceFilter.class, "filterCameras", "filterCameras(Ljava/util/Set;Ljava/util/Set;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0);
    }

    @Override
    public Object invoke(Object cameras, Object otherDevices, Object continuation) {
        // The receiver must be a DeviceFilter or the cast
        // fails.
        return invokeFilter((Set) cameras, (Set) otherDevices, (Continuation) continuation);
    }

    public final Object invokeFilter(Set cameras, Set otherDevices, Continuation continuation) {
        return DeviceFilter.filterCameras((DeviceFilter) this.receiver, cameras, otherDevices, continuation);
    }
}
