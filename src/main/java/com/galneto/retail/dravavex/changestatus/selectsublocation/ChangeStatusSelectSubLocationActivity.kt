/*
 * Subclasses the sub-location picker without changes, so it behaves identically.
 */
package com.galneto.retail.dravavex.changestatus.selectsublocation

import com.galneto.retail.dravavex.selectsublocation.SelectSubLocationActivity

internal class ChangeStatusSelectSubLocationActivity : SelectSubLocationActivity()
