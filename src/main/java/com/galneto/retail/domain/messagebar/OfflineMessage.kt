package com.galneto.retail.domain.messagebar

import com.galneto.retail.dravavex.resources.R
import androidx.annotation.StringRes

/**
 * The text defaults to the general offline warning; a screen can give its own.
 */
class OfflineMessage(@StringRes text: Int = R.string.menu_warninglabel_offline)
    : Message.Localized(Severity.WARNING, text)
