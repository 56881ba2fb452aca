package com.galneto.retail.domain.shipments.boxcode

/** Length of a box code. */
const val BOX_CODE_LENGTH = 6
