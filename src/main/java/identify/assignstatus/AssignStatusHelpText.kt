/*
 * Returns the gtinInput of the fragment's host activity; the cast throws unless that host is an
 * AssignStatusHelpActivity.
 */
package identify.assignstatus

import com.galneto.retail.dravavex.identify.assignstatushelp.AssignStatusHelpActivity
import com.galneto.retail.dravavex.identify.assignstatushelp.AssignStatusHelpFragment

public object AssignStatusHelpText {
    public fun getHelpText(fragment: AssignStatusHelpFragment): String {
        return (fragment.activity as AssignStatusHelpActivity).gtinInput
    }
}
