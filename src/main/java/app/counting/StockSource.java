/*
 * A count scope that also takes difference-list info through a suspending emit.
 */
package app.counting;

import app.stockcount.DifferenceListInfoModel;

import kotlin.coroutines.Continuation;

public interface StockSource extends CountScope {
    Object emit(DifferenceListInfoModel differenceListInfoModel, Continuation continuation);
}
