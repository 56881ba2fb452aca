/*
 * Creates a RefillSuggestionsView for the given context, passing null as its second argument.
 */
package refill

import android.content.Context
import com.galneto.retail.dravavex.refill.RefillSuggestionsView

internal val CAMERA_ERROR_LISTENER: (Context) -> RefillSuggestionsView = { context ->
    RefillSuggestionsView(context, null)
}
