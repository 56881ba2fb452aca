/*
 * Maps each offsite use case to its matching offsite observation type through one shared instance,
 * and the private constructor keeps callers on that instance.
 */
package app.inventory.sync;

import kotlin.NoWhenBranchMatchedException;

import kotlin.jvm.internal.Intrinsics;

import rfid.observation.ObservationType;

public final class OffsiteUseCaseMapper {
    public static final OffsiteUseCaseMapper instance = new OffsiteUseCaseMapper();

    private OffsiteUseCaseMapper() {
    }

    public final ObservationType toOffsiteType(OffsiteUseCase offsiteUseCase) {
        // A null use case fails here rather than inside the switch.
        Intrinsics.checkNotNullParameter(offsiteUseCase, "useCase");
        switch (offsiteUseCase) {
            case COUNT:
                return ObservationType.OFFSITE_COUNT;
            case RECEIVE:
                return ObservationType.OFFSITE_RECEIVE;
            case SEND:
                return ObservationType.OFFSITE_SEND;
            default:
                // Reached only by a constant not listed above.
                throw new NoWhenBranchMatchedException();
        }
    }
}
