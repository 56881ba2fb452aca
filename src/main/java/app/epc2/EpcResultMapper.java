/*
 * Turns each reader TagResult into one shared Outcome singleton through a stateless object reached
 * by INSTANCE, so the same result always yields the same Outcome object.
 */
package app.epc2;

import kotlin.NoWhenBranchMatchedException;

import kotlin.jvm.internal.Intrinsics;

import reader2.TagResult;

import result.outcome.Outcome;

public final class EpcResultMapper {
    public static final EpcResultMapper INSTANCE = new EpcResultMapper();

    private EpcResultMapper() {
    }

    public final Outcome mapResult(TagResult epcResult) {
        Outcome outcome;
        // A null argument fails here, before the switch reads it.
        Intrinsics.checkNotNullParameter(epcResult, "epcResult");

            // TAG_NOT_FOUND maps to Pending and INCORRECT_PASSWORD to Cancelled; any TagResult
            // constant not listed falls to default and throws.
            switch (epcResult) {
                case SUCCESS:
                    outcome = Outcome.Success.instance;
                    break;
                case FAILED:
                    outcome = Outcome.Failure.instance;
                    break;
                case TAG_NOT_FOUND:
                    outcome = Outcome.Pending.instance;
                    break;
                case INCORRECT_PASSWORD:
                    outcome = Outcome.Cancelled.instance;
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }


        return outcome;
    }
}
