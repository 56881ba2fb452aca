/*
 * Empty subclass of SelectFilterGroupActivity, giving this package its own activity class.
 */
package com.galneto.retail.dravavex.displays.discover.selectfilter

import com.galneto.retail.dravavex.selectfilter.group.SelectFilterGroupActivity

internal class DiscoverSelectFilterGroupActivity : SelectFilterGroupActivity()
