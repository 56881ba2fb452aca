/*
 * Inflates ItemLinearBinding without attaching it to the container and returns its root. No view
 * model, lifecycle owner or listener is set here.
 */
package com.galneto.retail.dravavex.register.onboarding.step2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.databinding.ItemLinearBinding

internal class OnboardingStep2Fragment : Fragment() {

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		return ItemLinearBinding.inflate(inflater, container, false).root
	}
}
