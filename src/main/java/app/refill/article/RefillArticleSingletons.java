/*
 * Holds four Compose lambdas as static singletons. composable1 draws the refill title bar and
 * composable2 draws a section title item inside a lazy list. composable3 and composable4 render
 * RefillArticleScreen in the Loading and Done states with no-op actions and sample data. Each
 * lambda skips its work when the composer reports that nothing changed, and wraps its rendering in
 * trace markers while tracing is on.
 */
package app.refill.article;

import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.Intrinsics;

import androidx.compose.foundation.lazy.LazyItemScope;

import ui.sticky.ViewsKt;

import app.resources.ResourceIds2;

import refill.RefillLocations;

public final class RefillArticleSingletons {
   public static final RefillArticleSingletons INSTANCE = new RefillArticleSingletons();
   /**
    * No-op callbacks handed to the preview screens below; they only return Unit.
    */
   private static final Function0 loadingPreviewAction = new Function0() {
      public Object invoke() {
         return Unit.INSTANCE;
      }
   };
   private static final Function0 donePreviewAction = new Function0() {
      public Object invoke() {
         return Unit.INSTANCE;
      }
   };
   public static Function2 composable1;
   public static Function3 composable2;
   public static Function2 composable3 = ComposableLambdaKt.composableLambdaInstance(-1396417809, false, new Function2() {
      public final void render(Composer composer, int changed) {
         // When the masked bits of the changed flags equal 2, meaning no input changed, and the
         // composer allows skipping, the whole group is skipped; otherwise the content is emitted.
         if((changed & 11) != 2 || !composer.getSkipping()) {
            // Trace markers are emitted only while a Compose trace is running, and each start must
            // stay paired with the end after the content.
            if(ComposerKt.isTraceInProgress()) {
               ComposerKt.traceEventStart(-1396417809, changed, -1, "com.galneto.retail.dravavex.refill.article.ComposableSingletons$RefillArticleViewsKt.lambda-3.<anonymous> (RefillArticleViews.kt:187)");
            }

            // Loading preview with a fixed from/to location pair and no suggestions yet.
            RefillArticleViews.INSTANCE.RefillArticleScreen(loadingPreviewAction, true, true, true, (SuggestionsState)(new SuggestionsState.Loading(new RefillLocations("from", "to", 2, 3))), composer, 200118);
            if(ComposerKt.isTraceInProgress()) {
               ComposerKt.traceEventEnd();
            }
         } else {
            composer.skipToGroupEnd();
         }

      }

      public Object invoke(Object composer, Object changed) {
         render((Composer)composer, ((Number)changed).intValue());
         return Unit.INSTANCE;
      }
   });
   public static Function2 composable4 = ComposableLambdaKt.composableLambdaInstance(199369730, false, new Function2() {
      public final void render(Composer composer, int changed) {
         if((changed & 11) != 2 || !composer.getSkipping()) {
            if(ComposerKt.isTraceInProgress()) {
               ComposerKt.traceEventStart(199369730, changed, -1, "com.galneto.retail.dravavex.refill.article.ComposableSingletons$RefillArticleViewsKt.lambda-4.<anonymous> (RefillArticleViews.kt:201)");
            }

            RefillArticleViews views = RefillArticleViews.INSTANCE;
            Function0 action = donePreviewAction;
            // This group keeps one MutableState across recompositions. On the first pass the slot
            // holds the Empty sentinel, so a state seeded with the sample section is created and
            // stored; later passes get the same state back. The start and end calls must stay
            // balanced.
            composer.startReplaceableGroup(721331041);
            Object remembered = composer.rememberedValue();
            if(remembered == Composer.Companion.getEmpty()) {
               remembered = SnapshotStateKt.mutableStateOf(SampleArticles.getSampleData(), SnapshotStateKt.structuralEqualityPolicy());
               composer.updateRememberedValue(remembered);
            }

            MutableState suggestions = (MutableState)remembered;
            composer.endReplaceableGroup();
            // Mask 2 with null locations makes Done take its locations from the sample section's
            // location instead.
            views.RefillArticleScreen(action, true, true, true, (SuggestionsState)((new SuggestionsState.Done(suggestions, (RefillLocations)null, 2, null))), composer, 200118);
            if(ComposerKt.isTraceInProgress()) {
               ComposerKt.traceEventEnd();
            }
         } else {
            composer.skipToGroupEnd();
         }

      }

      public Object invoke(Object composer, Object changed) {
         render((Composer)composer, ((Number)changed).intValue());
         return Unit.INSTANCE;
      }
   });
   
   static {
      // composable1 and composable2 are assigned here, after the field initializers above, and are
      // read through the getters below.
      composable1 = ComposableLambdaKt.composableLambdaInstance(-1060020382, false, new Function2() {
         public final void render(Composer composer, int changed) {
            if((changed & 11) != 2 || !composer.getSkipping()) {
               if(ComposerKt.isTraceInProgress()) {
                  ComposerKt.traceEventStart(-1060020382, changed, -1, "com.galneto.retail.dravavex.refill.article.ComposableSingletons$RefillArticleViewsKt.lambda-1.<anonymous> (RefillArticleViews.kt:64)");
               }

               // Renders only the refill title bar.
               ViewsKt.titleBar(ResourceIds2.refillTitle, null, composer, 0, 2);
               if(ComposerKt.isTraceInProgress()) {
                  ComposerKt.traceEventEnd();
               }

            } else {
               composer.skipToGroupEnd();
            }
         }

         public Object invoke(Object composer, Object changed) {
            render((Composer)composer, ((Number)changed).intValue());
            return Unit.INSTANCE;
         }
      });
      composable2 = ComposableLambdaKt.composableLambdaInstance(1529772994, false, new Function3() {
         public final void render(LazyItemScope item, Composer composer, int changed) {
            Intrinsics.checkNotNullParameter(item, "$this$item");
            // This lambda takes the item scope as an extra parameter, so its skip check tests mask
            // 81 against 16 instead of 11 against 2.
            if((changed & 81) != 16 || !composer.getSkipping()) {
               if(ComposerKt.isTraceInProgress()) {
                  ComposerKt.traceEventStart(1529772994, changed, -1, "com.galneto.retail.dravavex.refill.article.ComposableSingletons$RefillArticleViewsKt.lambda-2.<anonymous> (RefillArticleViews.kt:122)");
               }

               // Section title item for a lazy list, reusing the refill title string.
               ViewsKt.sectionTitle(ResourceIds2.refillTitle, composer, 0);
               if(ComposerKt.isTraceInProgress()) {
                  ComposerKt.traceEventEnd();
               }

            } else {
               composer.skipToGroupEnd();
            }
         }

         public Object invoke(Object item, Object composer, Object changed) {
            render((LazyItemScope)item, (Composer)composer, ((Number)changed).intValue());
            return Unit.INSTANCE;
         }
      });
   }
   
   private RefillArticleSingletons() {
   }
   
   public final Function2 getComposable1() {
      return composable1;
   }
   
   public final Function3 getComposable2() {
      return composable2;
   }
}
