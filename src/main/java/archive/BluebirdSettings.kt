/*
 * Overrides the inherited list fragment's view-model variable id with AppIds.viewModel.
 */
package archive

import app.overview4.OverviewListFragment2
import app.resources.AppIds

class BluebirdSettings : OverviewListFragment2() {

    override fun getViewModelVariableId(): Int {
        return AppIds.viewModel
    }

}
