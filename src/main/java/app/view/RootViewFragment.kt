/*
 * Shows an inflated ProgressTextBinding layout as the fragment's view, inflated without attaching
 * to the container because the fragment manager adds the returned view itself.
 */
package app.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.databinding.ProgressTextBinding

class RootViewFragment : Fragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ProgressTextBinding.inflate(inflater, container, false).root
    }
}
