/*
 * Replaces Lottie text with a string resource whose name comes from the text, and falls back to
 * the original text when no such resource exists.
 */
package com.galneto.retail.dravavex.util.lottie

import android.annotation.SuppressLint
import android.content.res.Resources
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.TextDelegate
import java.util.Locale
import timber.log.Timber

class LocalizedTextDelegate(private val animationView: LottieAnimationView) : TextDelegate(animationView) {
  @SuppressLint("DiscouragedApi")
  override fun getText(input: String?): String {
    return input?.let { text ->
      val resources = animationView.resources
      // A text with no letters, such as "123", also counts as all caps.
      val allCaps = text.uppercase(Locale.ROOT) == text
      // For example, "Sign.In" becomes the key "sign_in", and "SIGN.IN" gives the same key but its
      // translation is then uppercased.
      val key = text.replace(".", "_")
        .replace("\r", "")
        .lowercase(Locale.ROOT)
      val resourceId =
        resources.getIdentifier(key, "string", "com.galneto.retail.dravavex")
      try {
        var translation = resources.getString(resourceId)
        if (allCaps) {
          translation = translation.uppercase(Locale.ROOT)
        }
        translation
      } catch (e: Resources.NotFoundException) {
        Timber.d("Could not find translation for '$$input'")
        text
      }
    } ?: ""
  }
}
