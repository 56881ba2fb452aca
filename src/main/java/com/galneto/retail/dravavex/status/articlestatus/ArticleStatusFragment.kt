/*
 * onCreateView inflates FragmentStatusArticlesBinding and sets viewLifecycleOwner as its lifecycle
 * owner, so LiveData in the layout follows the view's lifecycle. It then sets the view model from
 * ArticleStatusProvider. After the view exists, onViewCreated calls notifyActivity with this
 * fragment. ArticleStatusHost has a single callback that takes a LiveData<Unit>.
 */
package com.galneto.retail.dravavex.status.articlestatus

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import com.galneto.retail.dravavex.databinding.FragmentStatusArticlesBinding

class ArticleStatusFragment : Fragment() {

	interface ArticleStatusHost {
		fun onArticleStatusLoaded(event: LiveData<Unit>)
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		val binding = FragmentStatusArticlesBinding.inflate(inflater, container, false)
		binding.lifecycleOwner = viewLifecycleOwner
		binding.setViewModel(ArticleStatusProvider.getViewModel(this))
		return binding.root
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		ArticleStatusProvider.notifyActivity(this)
	}
}
