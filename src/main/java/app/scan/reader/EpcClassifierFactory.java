/*
 * Builds the default EpcClassifier: a TagEpcClassifier wired to the shared TDT module and a
 * freshly created tag scorer.
 */
package app.scan.reader;

import scoring.TagScorerFactory;

import app.tdt.TdtModuleProvider;

public final class EpcClassifierFactory {

    public static final EpcClassifierFactory instance = new EpcClassifierFactory();

    private EpcClassifierFactory() {

    }

    public static final EpcClassifier create() {
        return new TagEpcClassifier(TdtModuleProvider.Companion.getInstance().getModule(), TagScorerFactory.instance.create());
    }
}
