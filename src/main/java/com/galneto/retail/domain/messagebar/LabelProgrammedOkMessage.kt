/*
 * Argument-free info message for the label-programmed string, never hidden by others.
 */
package com.galneto.retail.domain.messagebar

import com.galneto.retail.dravavex.resources.R

class LabelProgrammedOkMessage : Message.Localized(Severity.INFO, R.string.program_general_warninglabel_label_programmed)
