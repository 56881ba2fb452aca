/*
 * Shows assign-status help as an article header host. The layout is inflated, and when asked, the
 * header input gets help text built for this fragment.
 */
package com.galneto.retail.dravavex.identify.assignstatushelp

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.MediatorLiveData
import identify.assignstatus.AssignStatusHelpText
import com.galneto.retail.dravavex.widget.article.header.ArticleHeaderWidgetFragment
import app.databinding.ImageTwoTextBinding
import widget.HeaderWidgetInputModel

class AssignStatusHelpFragment : Fragment(), ArticleHeaderWidgetFragment.HeaderHost {
  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    val binding = ImageTwoTextBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun provideInput(input: MediatorLiveData<HeaderWidgetInputModel>) {
    // Sets the value once rather than observing a source; the second field is always an empty
    // string.
    input.value = HeaderWidgetInputModel(AssignStatusHelpText.getHelpText(this), "")
  }
}
