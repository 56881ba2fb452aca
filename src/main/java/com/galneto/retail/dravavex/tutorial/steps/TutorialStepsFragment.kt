/*
 * Shows a tutorial as horizontally swiped pages with a dot indicator. onCreateView binds the
 * activity-scoped view model from TutorialStepsModule and sets up the pager, keeping the pager and
 * its page-change callback in fields for the later lifecycle methods. onViewCreated connects the
 * fragment to its host contract, and onDestroyView drops the adapter and the pager. While the view
 * lives, the view model's currentStep moves the pager to that step's page.
 */
package com.galneto.retail.dravavex.tutorial.steps

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.viewpager2.widget.ViewPager2
import com.galneto.retail.dravavex.databinding.TutorialStepsFragmentBinding as TabsBinding5
import app.tutorial.Tutorial
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.galneto.retail.dravavex.tutorial.steps.TutorialStepsViewModel as TutorialViewModel

class TutorialStepsFragment : Fragment() {

  /**
   * Implemented by the host activity, which supplies the tutorial being shown and receives the
   * finish-tapped event.
   */
  interface Contract {
    fun connectToTutorialFinishTappedEvent(event: LiveData<Unit>)
    val tutorialModel: Tutorial
  }

  private var pager: ViewPager2? = null

  private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    val viewModel = TutorialStepsModule.currentViewModel(
      requireActivity()
    )
    val binding = TabsBinding5.inflate(inflater, container, false)
    binding.setViewModel(viewModel)
    // Lets LiveData expressions in the layout update, and stop, along with the view's lifecycle.
    binding.lifecycleOwner = viewLifecycleOwner
    val viewPager = binding.tutorialSteps
    val tabLayout = binding.tutorialDots
    setupPager(viewPager, tabLayout, viewModel)
    return binding.root
  }

  override fun onDestroyView() {
    // Detaching the adapter and dropping the reference lets the destroyed view hierarchy be
    // released while the fragment instance lives on.
    this.pager?.adapter = null
    this.pager = null
    super.onDestroyView()
  }

  override fun onDestroy() {
    val pageChangeCallback = pageChangeCallback
    if (pageChangeCallback != null) {
      this.pager?.unregisterOnPageChangeCallback(pageChangeCallback)
    }
    this.pageChangeCallback = null
    super.onDestroy()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    TutorialStepsModule.connectToContract(this)
  }

  private fun setupPager(viewPager: ViewPager2, tabLayout: TabLayout, viewModel: TutorialViewModel) {
    // Read once here; the step observer below uses it to map a step to a page index.
    val tutorialModel = TutorialStepsModule.getContract(requireActivity()).tutorialModel
    this.pager = viewPager
    viewPager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
    viewPager.adapter = TutorialStepsModule.getPagerAdapter(requireActivity())
    val callback = TutorialStepsModule.getViewPagerOnClickListener(viewPager, viewModel)
    this.pageChangeCallback = callback
    // Throws IllegalArgumentException if the module returned no callback.
    viewPager.registerOnPageChangeCallback(requireNotNull(callback) { "Should be initialized" })
    viewModel.currentStep.observe(viewLifecycleOwner) { active ->
      viewPager.adapter?.itemCount?.let { count ->
        val index = tutorialModel.steps.indexOf(active)
        // Skips a step whose index is at or past the page count. For example, with 3 pages, index
        // 1 scrolls to the second page with animation, while index 3 is ignored.
        if (count > index) {
          viewPager.setCurrentItem(index, true)
        }
      }
    }
    // Attached after the adapter is set, since TabLayoutMediator.attach throws
    // IllegalStateException when the pager has no adapter. The empty lambda leaves each tab
    // without text or icon.
    TabLayoutMediator(tabLayout, viewPager, { _, _ -> }).attach()
  }
}
