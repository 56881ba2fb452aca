/*
 * Holds the send button's enabled flag and its label string resource.
 */
package com.galneto.retail.dravavex.shipments.incoming.widget.finish

import androidx.annotation.StringRes

data class ViewState(
  val isButtonEnabled: Boolean,
  @StringRes val buttonText: Int,
)
