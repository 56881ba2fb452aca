/*
 * Inflates the layout ResourceIdsBlockOne.SELECT_DESTINATION_LAYOUT directly through the
 * LayoutInflater, with no data binding. Because attachToRoot is false, the parent adds the view
 * itself.
 */
package com.galneto.retail.dravavex.shipments.outgoing.destination.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.resources.ResourceIdsBlockOne

internal class SelectDestinationFragment : Fragment() {

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		return inflater.inflate(ResourceIdsBlockOne.SELECT_DESTINATION_LAYOUT, container, false)
	}
}
