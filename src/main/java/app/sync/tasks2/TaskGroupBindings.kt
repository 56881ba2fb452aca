/*
 * Binding adapters that show a ConstraintLayout Group when one timestamp of the overview state is
 * set, and hide it when the state or that field is null. Each then calls updatePreLayout on the
 * parent, so the Group must sit directly in a ConstraintLayout or the cast fails.
 */
package app.sync.tasks2

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group

object TaskGroupBindings {
    @JvmStatic
    fun bindUploadVisibility(view: Group, viewState: OverviewViewState?) {
        view.visibility = if (viewState?.lastRun != null) View.VISIBLE else View.GONE
        view.updatePreLayout(view.parent as ConstraintLayout)
    }

    @JvmStatic
    fun bindDownloadVisibility(view: Group, viewState: OverviewViewState?) {
        view.visibility = if (viewState?.lastSuccessfulRun != null) View.VISIBLE else View.GONE
        view.updatePreLayout(view.parent as ConstraintLayout)
    }

    @JvmStatic
    fun bindErrorVisibility(view: Group, viewState: OverviewViewState?) {
        view.visibility = if (viewState?.nextRun != null) View.VISIBLE else View.GONE
        view.updatePreLayout(view.parent as ConstraintLayout)
    }
}
