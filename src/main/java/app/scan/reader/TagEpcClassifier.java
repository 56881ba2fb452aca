/*
 * Classifies a batch of tag reads: observations whose EPC hex the TDT module cannot turn into a
 * URI are dropped, the rest are scored, and the score outcome is mapped to a scan result. A match
 * becomes a Success carrying the matched EPC with its URI and GTIN; an unreadable score becomes
 * Failure. No match becomes Cancelled or Idle depending on whether any raw observations arrived at
 * all.
 */
package app.scan.reader;

import kotlin.jvm.internal.Intrinsics;

import scoring.TagScorer;
import scores.TagScoreResult;

import app.identify2.ScanResult2;
import app.tdt.TdtModule;

import java.util.ArrayList;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;

import reader2.EpcTag;

public final class TagEpcClassifier implements EpcClassifier {
    private final TdtModule tdtClient;

    private final TagScorer tagScorer;

    public TagEpcClassifier(TdtModule tdt, TagScorer tagScorer) {
        Intrinsics.checkNotNullParameter(tdt, "tdt");
        Intrinsics.checkNotNullParameter(tagScorer, "tagScorer");

        this.tdtClient = tdt;
        this.tagScorer = tagScorer;
    }

    @Override
    public ScanResult2 classify(List epcObservations) {
        Intrinsics.checkNotNullParameter(epcObservations, "epcObservations");

        List<EpcTag> knownEpcTags = filterKnown(epcObservations);

        TagScoreResult scoreResult = tagScorer.score(knownEpcTags);

        if (scoreResult instanceof TagScoreResult.NoMatch) {
            // Uses the unfiltered list, so a batch whose reads were all unknown gives Idle rather
            // than Cancelled.
            return resultFor(epcObservations);

        } else if (scoreResult instanceof TagScoreResult.Unreadable) {
            return ScanResult2.Failure.INSTANCE;

        } else if (scoreResult instanceof TagScoreResult.Match) {
            return toResult((TagScoreResult.Match) scoreResult);

        } else {
            // Any TagScoreResult outside the three handled kinds throws.
            throw new NoWhenBranchMatchedException();
        }
    }

    private ScanResult2 resultFor(List epcObservations) {
        // Empty input gives Cancelled; one or more observations give Idle.
        return epcObservations.isEmpty() ? ScanResult2.Cancelled.INSTANCE : ScanResult2.Idle.INSTANCE;
    }

    // Keeps only the tags whose EPC the TDT module can translate to a URI.
    private List filterKnown(List epcObservations) {
        Iterable observations = (Iterable) epcObservations;
        List known = new ArrayList();

        for (Object element : observations) {
            EpcTag tag = (EpcTag) element;

            // The URI is computed only to test for null and is then discarded.
            if (tdtClient.hexToEpcUri(tag.getEpc()) != null) {
                known.add(element);
            }
        }

        return (List) known;
    }

    private ScanResult2.Success toResult(TagScoreResult.Match match) {
        // The matched EPC is translated again for the URI and GTIN; the remaining arguments are
        // passed to Success unchanged.
        return new ScanResult2.Success(match.getEpc(), tdtClient.hexToEpcUri(match.getEpc()), tdtClient.hexToGtin(match.getEpc()), null, 8, null);
    }
}
