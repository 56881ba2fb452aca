package noscanner

import androidx.fragment.app.Fragment

/**
 * Fills the scan screen's method container while no scan method is chosen yet (the scan view
 * model's Loading state). It shows nothing of its own.
 */
class NoScannerFragment : Fragment()
