/*
 * Holds string resource ids for a failure title and message.
 */
package com.galneto.retail.dravavex.destroy.kill.model

import androidx.annotation.StringRes

data class DestroyFailedResult(
  @StringRes val title: Int,
  @StringRes val message: Int
)
