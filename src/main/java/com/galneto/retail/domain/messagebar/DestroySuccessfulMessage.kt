/*
 * Argument-free info message that yields to no other message type.
 */
package com.galneto.retail.domain.messagebar

import com.galneto.retail.dravavex.resources.R

class DestroySuccessfulMessage : Message.Localized(Severity.INFO, R.string.destroy_general_warninglabel_label_destroyed)
