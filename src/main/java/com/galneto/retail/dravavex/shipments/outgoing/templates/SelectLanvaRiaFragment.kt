/*
 * Inflates ItemPairTextBinding without attaching it to the container and returns its root. No view
 * model, lifecycle owner or callback is set here.
 */
package com.galneto.retail.dravavex.shipments.outgoing.templates

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.databinding.ItemPairTextBinding

internal class SelectLanvaRiaFragment : Fragment() {

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		return ItemPairTextBinding.inflate(inflater, container, false).root
	}
}
