/*
 * Callback shape for applying an article identified by an EPC URI and a GTIN; the trailing
 * Continuation gives apply the form of a Kotlin suspending function.
 */
package app.collect.model;

import kotlin.coroutines.Continuation;

import com.galneto.retail.domain.collect.IsEncodingGtinException;
import com.galneto.retail.domain.collect.UnknownArticleException;
import com.galneto.retail.domain.shipments.lanvaria.LanvaRiaException;

public interface ArticleApplier {
   Object apply(String epcUri, String gtin, Continuation continuation) throws IsEncodingGtinException, UnknownArticleException, LanvaRiaException;
}
