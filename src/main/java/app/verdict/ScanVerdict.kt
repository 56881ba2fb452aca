/*
 * Scan outcomes, where a denial carries a string resource id.
 */
package app.verdict

import androidx.annotation.StringRes

sealed class ScanVerdict {
	object Accepted : ScanVerdict()

	class Denied(
		@StringRes
		val text: Int
	) : ScanVerdict()

	object Pending : ScanVerdict()
}
