package com.galneto.retail.dravavex.search2.list

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.galneto.retail.domain.search.ListType
import com.galneto.retail.domain.search.observation.LabelProximity
import com.galneto.retail.domain.search.observation.SearchUsageState
import com.galneto.retail.dravavex.R

/**
 * How the search result list shows its title and rows. A row is active while its label is in
 * range, that is while its status is a label proximity and not a search state.
 */
object ListBindingAdapter {

    @JvmStatic
    fun setTitle(view: TextView, listType: ListType?) {
        listType?.let { view.setText(it.title) }
    }

    /**
     * Only EMPTY rows show their EPC.
     */
    @JvmStatic
    fun setEpc(view: TextView, model: ListItemModel?) {
        if (model?.resultType == ListItemType.EMPTY) {
            view.setTextColor(ContextCompat.getColorStateList(view.context, R.color.textEpc))
            view.text = model.epcHex
            view.visibility = TextView.VISIBLE
        } else {
            view.visibility = TextView.GONE
        }
    }

    @JvmStatic
    fun setNameLabel(view: TextView, model: ListItemModel?) {
        view.text = model?.description
    }

    /**
     * Levels run 0 to 5: 0 out of range, 1 picked up, and one more for each closer proximity.
     */
    @JvmStatic
    fun setSignalImageLevel(imageView: ImageView, container: ConstraintLayout, model: ListItemModel) {
        val level = when (model.searchStatus) {
            is LabelProximity.LabelPickedUp -> 1
            is LabelProximity.LabelClose -> 2
            is LabelProximity.LabelCloser -> 3
            is LabelProximity.LabelEvenCloser -> 4
            is LabelProximity.LabelVeryClose, is LabelProximity.Hit -> 5
            else -> {
                container.isEnabled = false
                0
            }
        }
        imageView.setImageLevel(level)
    }

    /**
     * An active EMPTY row is highlighted; an inactive row goes back to the default colour.
     */
    @JvmStatic
    fun setContainerState(textView: TextView, container: ConstraintLayout, model: ListItemModel) {
        val active = model.searchStatus !is SearchUsageState
        if (!active) {
            textView.setTextColor(ContextCompat.getColor(textView.context, R.color.textDefault))
        } else if (model.resultType == ListItemType.EMPTY) {
            textView.setTextColor(ContextCompat.getColor(textView.context, R.color.textHighlight))
        }
        container.isEnabled = active
    }
}
