/*
 * A list fragment that reports ResourceIds2.readerTypeId as its view model variable id.
 */
package app.summary

import app.overview4.OverviewListFragment2
import app.resources.ResourceIds2

class ReaderTypeDescriptor: OverviewListFragment2() {
    override fun getViewModelVariableId(): Int {
        return ResourceIds2.readerTypeId
    }
}
