/*
 * Argument-free warning using the outdated-info string; yields to nothing.
 */
package com.galneto.retail.domain.messagebar

import com.galneto.retail.dravavex.resources.R

class GardaVioOutdated
    : Message.Localized(Severity.WARNING, R.string.display_put_on_warninglabel_info_outdated)
