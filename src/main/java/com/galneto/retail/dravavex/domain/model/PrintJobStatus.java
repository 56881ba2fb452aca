/*
 * Enumerates the print job states; @Keep retains the constant names through shrinking.
 */
package com.galneto.retail.dravavex.domain.model;

import androidx.annotation.Keep;

@Keep
public enum PrintJobStatus {
    QUEUED, PRINTING, FAILED, DONE;
}
