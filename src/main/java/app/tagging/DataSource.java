/*
 * Contract for a named tag data source: a flow of TagObservation readings, a ScreenOpener, a
 * BibsSource, and tag writing.
 */
package app.tagging;

import kotlin.coroutines.Continuation;

import app.device.NamedItem;
import app.navigation2.ScreenOpener;

import bibs.BibsSource;

import java.io.IOException;

import kotlinx.coroutines.flow.Flow;

public interface DataSource extends NamedItem {
    Flow<TagObservation> getClient();

    ScreenOpener getLocalStore();

    BibsSource getRemoteStore();

    /**
     * Takes a Continuation, so Kotlin code calls it as a suspending function; a failure can
     * surface as IOException.
     */
    Object writeTag(String epc, String data, Continuation continuation) throws IOException;
}
