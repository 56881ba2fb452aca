/*
 * Inflates ResourceIdsBlockOne.SELECT_TYPE_LAYOUT straight through the LayoutInflater, with
 * attachToRoot false so that the parent adds the view. No binding or view model is involved.
 */
package com.galneto.retail.dravavex.shipments.outgoing.types

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.resources.ResourceIdsBlockOne

internal class SelectTypeFragment : Fragment() {

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		return inflater.inflate(ResourceIdsBlockOne.SELECT_TYPE_LAYOUT, container, false)
	}
}
