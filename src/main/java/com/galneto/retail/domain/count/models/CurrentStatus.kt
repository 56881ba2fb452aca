/*
 * Domain count states that mapToCurrentStatus fills one-to-one from the payload enum.
 */
package com.galneto.retail.domain.count.models

enum class CurrentStatus {
    NOT_COUNTING,
    COUNTING,
    FINISHED
}
