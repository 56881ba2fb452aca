/*
 * Binding helpers that fill a TextView from a DispositionResult. Each one writes text only when
 * the result is a Success, and otherwise leaves the view's current text untouched, including when
 * the result is null.
 */
package app.suggestions;

import kotlin.jvm.internal.Intrinsics;

import app.resources.ResourceIds2;

import android.content.res.Resources;
import android.widget.TextView;

import dravavex.disposition.DispositionResult;

public final class SuggestionViews {
   public static final SuggestionViews INSTANCE = new SuggestionViews();
   
   private SuggestionViews() {
   }
   
   public static final void bindDescription(TextView view, DispositionResult result) {
      Intrinsics.checkNotNullParameter(view, "view");
      if(result instanceof DispositionResult.Success) {
         view.setText(((DispositionResult.Success)result).getLocation());
      }
   }
   
   /**
    * Writes the success's date, not a name.
    */
   public static final void bindName(TextView view, DispositionResult result) {
      Intrinsics.checkNotNullParameter(view, "view");
      if(result instanceof DispositionResult.Success) {
         view.setText(((DispositionResult.Success)result).getDate());
      }
   }
   
   public static final void bindNameAndDefinition(TextView view, DispositionResult result) {
      Intrinsics.checkNotNullParameter(view, "view");
      if(result instanceof DispositionResult.Success) {
         Resources resources = view.getResources();
         DispositionResult.Success success = (DispositionResult.Success)result;
         // Looks up the disposition's name from its string resource, then formats it with the
         // definition through the nameWithDefinition template, name first and definition second.
         String name = resources.getString(success.getDisposition().getNameResId());
         Intrinsics.checkNotNullExpressionValue(name, "getString(...)");
         String text = view.getResources().getString(ResourceIds2.nameWithDefinition, new Object[]{name, success.getDisposition().getDefinition()});
         Intrinsics.checkNotNullExpressionValue(text, "getString(...)");
         view.setText(text);
      }
   }
}
