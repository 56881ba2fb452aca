/*
 * Reuses the generic filter-option screen unchanged under a refill-specific activity type.
 */
package com.galneto.retail.dravavex.refill.filter

import com.galneto.retail.dravavex.selectfilter.option.SelectFilterOptionActivity

class RefillStoreSelectFilterOptionActivity : SelectFilterOptionActivity()
