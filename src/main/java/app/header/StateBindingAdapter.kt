package app.header

import android.widget.TextView
import androidx.core.content.ContextCompat
import app.itemcount.ItemCountConfig
import app.itemcount.ItemCountModel
import com.galneto.retail.dravavex.R

/**
 * Binds the item count header: the count (against its total, where one is known) in the model's
 * quantity colour, and the subscript under it from the config's plural or plain string. A missing
 * model or config shows nothing.
 */
object StateBindingAdapter {

    @JvmStatic
    fun bindCount(view: TextView, model: ItemCountModel?) {
        if (model == null) {
            view.text = ""
            return
        }
        val total = model.totalCount
        view.text = if (total == null) model.count.toString()
        else view.context.getString(R.string.item_count_of_total, model.count, total)
        view.setTextColor(ContextCompat.getColor(view.context, model.quantityColor))
    }

    @JvmStatic
    fun bindSubscript(view: TextView, model: ItemCountModel?, config: ItemCountConfig?) {
        val plural = config?.subscriptPluralResource
        val text = config?.subscriptResource
        view.text = when {
            model == null || config == null -> ""
            plural != null -> view.resources.getQuantityString(plural, model.count, model.count)
            text != null -> view.context.getString(text)
            else -> ""
        }
    }
}
