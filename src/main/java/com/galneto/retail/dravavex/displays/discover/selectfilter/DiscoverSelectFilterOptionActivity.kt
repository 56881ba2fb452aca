/*
 * Empty subclass of SelectFilterOptionActivity, giving this package its own activity class.
 */
package com.galneto.retail.dravavex.displays.discover.selectfilter

import com.galneto.retail.dravavex.selectfilter.option.SelectFilterOptionActivity

internal class DiscoverSelectFilterOptionActivity : SelectFilterOptionActivity()
