/*
 * Draws the refill store screen with Compose, using the raw Composer API. refillStoreScreen builds
 * a scaffold: its top bar holds a filter badge and button, its bottom bar may hold a move button,
 * and its body switches between a loading view and content. content stacks, in one column, an
 * optional message bar, the OSA row, the collected-suggestions count with a progress bar, and the
 * refill list widget. Each composable opens a restart group and may skip when its flagged
 * parameters are unchanged. It then registers a lambda that re-enters through the matching public
 * show wrapper with the same arguments.
 */
package app.refill.store;

import android.content.Context;

import androidx.activity.ComponentActivity;

import androidx.compose.animation.AnimatedVisibilityKt;
import androidx.compose.animation.AnimatedVisibilityScope;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.RowScopeInstance;

import androidx.compose.material3.IconButtonKt;

import androidx.compose.runtime.Applier;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SkippableUpdater;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

import androidx.compose.ui.layout.LayoutKt;
import androidx.compose.ui.layout.MeasurePolicy;

import androidx.compose.ui.node.ComposeUiNode;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import androidx.compose.ui.res.PainterResources_androidKt;

import androidx.compose.ui.viewinterop.AndroidViewBindingKt;

import androidx.lifecycle.LiveData;

import app.R;

import theme.AppColors;
import theme.AppDimensions;
import theme.AppTypography;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.MatchResult;
import kotlin.text.Regex;

import refill.Configuration;
import refill.RefillListWidgetViewKt;

import ui.sticky.MultiColorAndSizeTextModel;
import ui.sticky.ViewsBridge;
import ui.sticky.ViewsKt;

/**
 * Holds only static composables. The private ones do the work, and the public show methods near
 * the end forward to them for restart lambdas and outside callers.
 */
public abstract class RefillStoreViewsKt {

	/**
	 * Renders the pluralized progress sentence for the model as multi-colour text with a
	 * section-sized gap below. It skips when the model reads unchanged.
	 */
	private static final void collectedSuggestionsCount(
		final CollectedSuggestionsProgressModel suggestions,
		Composer composer,
		final int changed) {
		// Changed flags use three bits per parameter from bit 1, and mask 14 isolates the model's
		// slot. A 0 there means the caller gave no verdict, so the composer compares the model
		// itself and records 4 for changed or 2 for unchanged.
		int dirty = changed;
		Composer composerStartRestartGroup =
			composer.startRestartGroup(2037676701);
		if ((changed & 14) == 0) {
			dirty |=
				composerStartRestartGroup.changed(suggestions) ?
					4 :
					2;
		}
		// Mask 11 keeps bit 0 and two bits of the model slot. The result is 2 only when the model
		// reads unchanged or static and bit 0 is clear: dirty 2 or 6 can skip, while dirty 4 or 3
		// always runs.
		if ((dirty & 11) == 2
			&& composerStartRestartGroup.getSkipping()) {
			composerStartRestartGroup.skipToGroupEnd();
		} else {
			// Tracing only records events while a trace is running; it does not change what is
			// drawn.
			if (ComposerKt.isTraceInProgress()) {
				ComposerKt.traceEventStart(
					2037676701,
					dirty,
					-1,
					"com.galneto.retail.dravavex.refill.store.CollectedAndRefillableSuggestions (RefillStoreViews.kt:203)");
			}
			// The total is the quantity that picks the plural form, and the format arguments are
			// the total then the collected count. The resource chosen by the progress unit decides
			// where they appear in the sentence.
			String text =
				((Context) composerStartRestartGroup.consume(
					AndroidCompositionLocals_androidKt.getLocalContext())).getResources().getQuantityString(
					RefillLabels.INSTANCE
						.progressUnitResId(
							suggestions.getRefillProgressUnit()),
					suggestions.getTotalSuggestions(),
					Integer.valueOf(suggestions.getTotalSuggestions()),
					Integer.valueOf(suggestions.getCollectedSuggestions()));
			// getQuantityString is a platform call, so its result is asserted non-null before the
			// text model is built.
			Intrinsics.checkNotNullExpressionValue(text, "getQuantityString(...)");
			// A single segment covers the whole text. Its two ints are the digit count of the
			// collected number and numberRangeEnd of the text. For a text such as "3 of 12 boxes"
			// with 3 collected, that gives 1 and 7.
			ViewsKt.multiColorAndSizeText(
				ViewsBridge.padding(
					Modifier.Companion,
					0.0f,
					0.0f,
					0.0f,
					AppDimensions.INSTANCE
						.current(
							composerStartRestartGroup,
							AppDimensions.STABILITY)
						.getSectionSpacing(),
					7,
					null),
				new MultiColorAndSizeTextModel[] {
					new MultiColorAndSizeTextModel(
						text,
						AppColors.primaryColor(),
						AppColors.textPrimaryColor(),
						AppTypography.titleFontSize(),
						String.valueOf(suggestions.getCollectedSuggestions()).length(),
						numberRangeEnd(text),
						null)
				},
				composerStartRestartGroup,
				0,
				0);
			if (ComposerKt.isTraceInProgress()) {
				ComposerKt.traceEventEnd();
			}
		}
		// endRestartGroup returns null when nothing read in the group can trigger a recomposition;
		// otherwise the lambda re-runs this composable with the same model.
		ScopeUpdateScope scopeUpdateScopeEndRestartGroup =
			composerStartRestartGroup.endRestartGroup();
		if (scopeUpdateScopeEndRestartGroup != null) {
			scopeUpdateScopeEndRestartGroup.updateScope((innerComposer, force) -> {
				// changed | 1 sets bit 0, so the (dirty & 11) == 2 test cannot pass and a
				// restarted call always redraws instead of skipping.
				RefillStoreViewsKt.showCollectedSuggestionsCount(
					suggestions, innerComposer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
				return Unit.INSTANCE;
			});
		}
	}

	/**
	 * Stacks the count text over a full-width progress bar in a padded column on the background
	 * colour. It skips as a whole when the model reads unchanged.
	 */
	public static final void collectedSuggestionsProgress(
		final CollectedSuggestionsProgressModel collectedSuggestions,
		Composer composer,
		final int changed) {
		int dirty;
		// A null model throws here, before any group is opened.
		Intrinsics.checkNotNullParameter(collectedSuggestions, "collectedSuggestions");
		Composer composerStartRestartGroup =
			composer.startRestartGroup(1000114395);
		if ((changed & 14) == 0) {
			dirty =
				changed |
					(composerStartRestartGroup.changed(collectedSuggestions) ?
						4 :
						2);
		} else {
			dirty = changed;
		}
		if ((dirty & 11) == 2
			&& composerStartRestartGroup.getSkipping()) {
			composerStartRestartGroup.skipToGroupEnd();
		} else {
			if (ComposerKt.isTraceInProgress()) {
				ComposerKt.traceEventStart(
					1000114395,
					dirty,
					-1,
					"com.galneto.retail.dravavex.refill.store.CollectedSuggestionsProgress (RefillStoreViews.kt:186)");
			}
			// Background comes before fillMaxWidth and padding in the chain, so the colour fills
			// the whole width including the padded area.
			Modifier modifierFillMaxWidth = ViewsBridge.fillMaxWidth(
				ViewsBridge.background(
					Modifier.Companion,
					AppColors.backgroundColor(),
					null,
					2,
					null),
				0.0f,
				1,
				null);
			AppDimensions appDimensions =
				AppDimensions.INSTANCE;
			int stable = AppDimensions.STABILITY;
			Modifier modifierPadding =
				ViewsBridge.padding(
					modifierFillMaxWidth,
					appDimensions
						.current(
							composerStartRestartGroup,
							stable)
						.spacing(),
					appDimensions
						.current(
							composerStartRestartGroup,
							stable)
						.getSmall(),
					appDimensions
						.current(
							composerStartRestartGroup,
							stable)
						.spacing(),
					appDimensions
						.current(
							composerStartRestartGroup,
							stable)
						.getSmall());
			// The Column is three nested replaceable groups around one layout node: measure policy
			// (top arrangement, start alignment), node setup, then content. The ends below close
			// them in reverse order; an unbalanced start or end corrupts the slot table.
			composerStartRestartGroup.startReplaceableGroup(-483455358);
			Arrangement arrangement = Arrangement.INSTANCE;
			MeasurePolicy measurePolicyColumnMeasurePolicy =
				ColumnKt.columnMeasurePolicy(
					arrangement.getTop(),
					Alignment.Companion.getStart(),
					composerStartRestartGroup,
					0);
			composerStartRestartGroup.startReplaceableGroup(-1323940314);
			// The composite key hash identifies this position in the composition and is stored on
			// the node further down.
			int compositeKeyHash =
				ComposablesKt.getCurrentCompositeKeyHash(composerStartRestartGroup, 0);
			CompositionLocalMap currentCompositionLocalMap =
				composerStartRestartGroup.getCurrentCompositionLocalMap();
			ComposeUiNode.Companion companion = ComposeUiNode.Companion;
			Function0 constructor = companion.getConstructor();
			Function3 function3MaterializerOf =
				LayoutKt.modifierMaterializerOf(modifierPadding);
			// Without an applier the composer cannot build layout nodes, so invalidApplier is
			// called instead.
			if (!(composerStartRestartGroup.getApplier() instanceof Applier)) {
				ComposablesKt.invalidApplier();
			}
			// createNode runs only while inserting for the first time. On recomposition useNode
			// reuses the existing node, and the setters that follow update it in place.
			composerStartRestartGroup.startNode();
			if (composerStartRestartGroup.getInserting()) {
				composerStartRestartGroup.createNode(constructor);
			} else {
				composerStartRestartGroup.useNode();
			}
			Composer nodeComposer =
				composerStartRestartGroup;
			ViewsBridge.set(
				nodeComposer,
				measurePolicyColumnMeasurePolicy,
				companion.getSetMeasurePolicy());
			ViewsBridge.set(
				nodeComposer,
				currentCompositionLocalMap,
				companion.getSetResolvedCompositionLocals());
			Function2 function2SetCompositeKeyHash =
				companion.getSetCompositeKeyHash();
			// The key hash is applied only when inserting or when it differs from the remembered
			// copy, so an unchanged hash is not written again on every pass.
			if (nodeComposer.getInserting()
				|| !Intrinsics.areEqual(nodeComposer.rememberedValue(), Integer.valueOf(compositeKeyHash))) {
				nodeComposer.updateRememberedValue(Integer.valueOf(compositeKeyHash));
				nodeComposer.apply(
					Integer.valueOf(compositeKeyHash),
					function2SetCompositeKeyHash);
			}
			// The materializer applies the padded modifier chain to the node just created or
			// reused.
			function3MaterializerOf.invoke(
				ViewsBridge.skippableUpdater(composerStartRestartGroup),
				composerStartRestartGroup,
				0);
			composerStartRestartGroup.startReplaceableGroup(2058660585);
			ColumnScopeInstance columnScopeInstance =
				ColumnScopeInstance.INSTANCE;
			// dirty & 14 forwards the model's verdict, so both children can skip without comparing
			// the model again.
			collectedSuggestionsCount(
				collectedSuggestions, composerStartRestartGroup, dirty & 14);
			linearProgress(
				collectedSuggestions, composerStartRestartGroup, dirty & 14);
			composerStartRestartGroup.endReplaceableGroup();
			composerStartRestartGroup.endNode();
			composerStartRestartGroup.endReplaceableGroup();
			composerStartRestartGroup.endReplaceableGroup();
			if (ComposerKt.isTraceInProgress()) {
				ComposerKt.traceEventEnd();
			}
		}
		ScopeUpdateScope scopeUpdateScopeEndRestartGroup =
			composerStartRestartGroup.endRestartGroup();
		if (scopeUpdateScopeEndRestartGroup != null) {
			// The restart re-enters with the same model and bit 0 set, which rules out skipping.
			scopeUpdateScopeEndRestartGroup.updateScope((innerComposer, force) -> {
				RefillStoreViewsKt.collectedSuggestionsProgress(
					collectedSuggestions,
					innerComposer,
					RecomposeScopeImplKt.updateChangedFlags(changed | 1));
				return Unit.INSTANCE;
			});
		}
	}

	/**
	 * Has no skip test and runs on every call. Lays out the body column on the surface colour,
	 * inset by the scaffold padding and spaced with SpaceBetween. It then composes, top to bottom,
	 * the optional message bar, the OSA row, the progress section and the refill list widget.
	 */
	private static final void content(
		final ComponentActivity componentActivity,
		final ContentParams contentParams,
		Composer composer,
		final int changed) {
		Composer composerStartRestartGroup =
			composer.startRestartGroup(280202188);
		if (ComposerKt.isTraceInProgress()) {
			ComposerKt.traceEventStart(
				280202188,
				changed,
				-1,
				"com.galneto.retail.dravavex.refill.store.Content (RefillStoreViews.kt:113)");
		}
		Arrangement.Vertical verticalArrangement =
			Arrangement.INSTANCE.getSpaceBetween();
		Modifier modifierPadding =
			PaddingKt.padding(
				ViewsBridge.background(
					Modifier.Companion,
					AppColors.surfaceColor(),
					null,
					2,
					null),
				contentParams.getPadding());
		composerStartRestartGroup.startReplaceableGroup(-483455358);
		// Flag 6 marks the arrangement argument static, since SpaceBetween is a shared constant.
		MeasurePolicy measurePolicyColumnMeasurePolicy =
			ColumnKt.columnMeasurePolicy(
				verticalArrangement,
				Alignment.Companion.getStart(),
				composerStartRestartGroup,
				6);
		composerStartRestartGroup.startReplaceableGroup(-1323940314);
		int compositeKeyHash =
			ComposablesKt.getCurrentCompositeKeyHash(composerStartRestartGroup, 0);
		CompositionLocalMap currentCompositionLocalMap =
			composerStartRestartGroup.getCurrentCompositionLocalMap();
		ComposeUiNode.Companion companion = ComposeUiNode.Companion;
		Function0 constructor = companion.getConstructor();
		Function3 function3MaterializerOf =
			LayoutKt.modifierMaterializerOf(modifierPadding);
		if (!(composerStartRestartGroup.getApplier() instanceof Applier)) {
			ComposablesKt.invalidApplier();
		}
		composerStartRestartGroup.startNode();
		if (composerStartRestartGroup.getInserting()) {
			composerStartRestartGroup.createNode(constructor);
		} else {
			composerStartRestartGroup.useNode();
		}
		Composer nodeComposer =
			composerStartRestartGroup;
		ViewsBridge.set(
			nodeComposer,
			measurePolicyColumnMeasurePolicy,
			companion.getSetMeasurePolicy());
		ViewsBridge.set(
			nodeComposer,
			currentCompositionLocalMap,
			companion.getSetResolvedCompositionLocals());
		Function2 function2SetCompositeKeyHash =
			companion.getSetCompositeKeyHash();
		if (nodeComposer.getInserting()
			|| !Intrinsics.areEqual(nodeComposer.rememberedValue(), Integer.valueOf(compositeKeyHash))) {
			nodeComposer.updateRememberedValue(Integer.valueOf(compositeKeyHash));
			nodeComposer.apply(
				Integer.valueOf(compositeKeyHash), function2SetCompositeKeyHash);
		}
		function3MaterializerOf.invoke(
			ViewsBridge.skippableUpdater(composerStartRestartGroup),
			composerStartRestartGroup,
			0);
		composerStartRestartGroup.startReplaceableGroup(2058660585);
		ColumnScopeInstance columnScopeInstance =
			ColumnScopeInstance.INSTANCE;
		// This group wraps the preview branch, so the slot layout stays the same whether or not
		// the message bar slot is composed.
		composerStartRestartGroup.startReplaceableGroup(-285330208);
		// In preview mode nothing is composed here. Otherwise the slot animates in and out with
		// getShouldShowMessageBar().
		if (!contentParams.isForPreview()) {
			// 1572870 is 6 plus 1572864 (3 << 19): the column-scope receiver and the content
			// lambda in the seventh slot are both flagged static. The 30 requests defaults for the
			// four null arguments between them.
			AnimatedVisibilityKt.AnimatedVisibility(
				columnScopeInstance,
				contentParams.getShouldShowMessageBar(),
				null,
				null,
				null,
				null,
				RefillStoreViewsComposables.INSTANCE.getStoreLambda2(),
				composerStartRestartGroup,
				1572870,
				30);
		}
		composerStartRestartGroup.endReplaceableGroup();
		osaRow(
			columnScopeInstance,
			contentParams
				.getOsaAndCollectedCountParams()
				.getOsaPercentage(),
			contentParams.getNavigateOSADetails(),
			composerStartRestartGroup,
			6);
		// Flags 0 make suggestionProgress compare the params object itself.
		suggestionProgress(
			contentParams.getOsaAndCollectedCountParams(), composerStartRestartGroup, 0);
		// refillListWidgetView has no skip test, so it runs each time this column is composed.
		refillListWidgetView(
			componentActivity, contentParams, composerStartRestartGroup, 8);
		composerStartRestartGroup.endReplaceableGroup();
		composerStartRestartGroup.endNode();
		composerStartRestartGroup.endReplaceableGroup();
		composerStartRestartGroup.endReplaceableGroup();
		if (ComposerKt.isTraceInProgress()) {
			ComposerKt.traceEventEnd();
		}
		ScopeUpdateScope scopeUpdateScopeEndRestartGroup =
			composerStartRestartGroup.endRestartGroup();
		if (scopeUpdateScopeEndRestartGroup != null) {
			// Because content never skips, a restart simply rebuilds the whole column with the
			// same activity and params.
			scopeUpdateScopeEndRestartGroup.updateScope((innerComposer, force) -> {
				RefillStoreViewsKt.showContent(
					componentActivity,
					contentParams,
					innerComposer,
					RecomposeScopeImplKt.updateChangedFlags(changed | 1));
				return Unit.INSTANCE;
			});
		}
	}

	/**
	 * Draws a full-width bar in the text and strong-divider colours, filled to collected over
	 * total. The ratio is passed as a remembered lambda rather than as a plain value.
	 */
	private static final void linearProgress(
		final CollectedSuggestionsProgressModel suggestions,
		Composer composer,
		final int changed) {
		int dirty;
		Composer composerStartRestartGroup =
			composer.startRestartGroup(-1546952998);
		if ((changed & 14) == 0) {
			dirty =
				changed |
					(composerStartRestartGroup.changed(suggestions) ?
						4 :
						2);
		} else {
			dirty = changed;
		}
		if ((dirty & 11) == 2
			&& composerStartRestartGroup.getSkipping()) {
			composerStartRestartGroup.skipToGroupEnd();
		} else {
			if (ComposerKt.isTraceInProgress()) {
				ComposerKt.traceEventStart(
					-1546952998,
					dirty,
					-1,
					"com.galneto.retail.dravavex.refill.store.LinearProgress (RefillStoreViews.kt:239)");
			}
			composerStartRestartGroup.startReplaceableGroup(1382217521);
			// A slot value of 4 means the model changed, so the lambda is rebuilt around the new
			// model; otherwise the one remembered last time is reused.
			boolean zChanged = (dirty & 14) == 4;
			Object objRememberedValue =
				composerStartRestartGroup.rememberedValue();
			if (zChanged || objRememberedValue == Composer.Companion.getEmpty()) {
				// Float division: 3 collected of 12 gives 0.25. A zero total yields NaN for 0
				// collected and infinity otherwise, never an exception.
				objRememberedValue = (Function0) () -> (float) suggestions.getCollectedSuggestions() /
					suggestions.getTotalSuggestions();
				composerStartRestartGroup.updateRememberedValue(objRememberedValue);
			}
			Function0 progress = (Function0) objRememberedValue;
			composerStartRestartGroup.endReplaceableGroup();
			// 48 is 3 << 4, marking the modifier in the second slot static.
			RefillStoreViewsBridge.linearProgressIndicator(
				progress,
				ViewsBridge.fillMaxWidth(
					Modifier.Companion,
					0.0f,
					1,
					null),
				AppColors.textPrimaryColor(),
				AppColors.strongDividerColor(),
				composerStartRestartGroup,
				48);
			if (ComposerKt.isTraceInProgress()) {
				ComposerKt.traceEventEnd();
			}
		}
		ScopeUpdateScope scopeUpdateScopeEndRestartGroup =
			composerStartRestartGroup.endRestartGroup();
		if (scopeUpdateScopeEndRestartGroup != null) {
			scopeUpdateScopeEndRestartGroup.updateScope((innerComposer, force) -> {
				RefillStoreViewsKt.showLinearProgress(
					suggestions, innerComposer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
				return Unit.INSTANCE;
			});
		}
	}

	/**
	 * Hosts the message bar layout inside Compose through AndroidViewBinding, with
	 * MessageBarInflater as the factory.
	 */
	private static final void messageBar(
		Composer composer,
		final int changed) {
		Composer composerStartRestartGroup =
			composer.startRestartGroup(-1553200006);
		// With no parameters, this skips only when changed is 0 and the composer allows skipping.
		if (changed != 0 || !composerStartRestartGroup.getSkipping()) {
			if (ComposerKt.isTraceInProgress()) {
				ComposerKt.traceEventStart(
					-1553200006,
					changed,
					-1,
					"com.galneto.retail.dravavex.refill.store.MessageBar (RefillStoreViews.kt:151)");
			}
			// Default flags 6 let the modifier and update arguments, passed as null, take their
			// defaults.
			AndroidViewBindingKt.AndroidViewBinding(
				MessageBarInflater.INSTANCE,
				null,
				null,
				composerStartRestartGroup,
				0,
				6);
			if (ComposerKt.isTraceInProgress()) {
				ComposerKt.traceEventEnd();
			}
		} else {
			composerStartRestartGroup.skipToGroupEnd();
		}
		ScopeUpdateScope scopeUpdateScopeEndRestartGroup =
			composerStartRestartGroup.endRestartGroup();
		if (scopeUpdateScopeEndRestartGroup != null) {
			scopeUpdateScopeEndRestartGroup.updateScope((innerComposer, force) -> {
				// changed | 1 is never 0, so a restarted message bar always runs again.
				RefillStoreViewsKt.showMessageBar(
					innerComposer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
				return Unit.INSTANCE;
			});
		}
	}

	/**
	 * Shows the OSA value as a clickable row with a divider below it, animated in or out by
	 * whether a value is present. A click sends the displayed text to navigateOSADetails.
	 */
	private static final void osaRow(
		final ColumnScope columnScope,
		final double osa,
		final Function1 navigateOSADetails,
		Composer composer,
		final int changed) {
		int dirty;
		Composer composerStartRestartGroup =
			composer.startRestartGroup(-1798498217);
		// First slot (mask 14) holds the column scope: 4 means changed, 2 unchanged.
		if ((changed & 14) == 0) {
			dirty =
				changed |
					(composerStartRestartGroup.changed(columnScope) ?
						4 :
						2);
		} else {
			dirty = changed;
		}
		// Second slot (mask 112, bits 4 to 6) holds osa: 32 means changed, 16 unchanged.
		if ((changed & 112) == 0) {
			dirty |=
				composerStartRestartGroup.changed(osa) ? 32 : 16;
		}
		// Third slot (mask 896) holds the callback. changedInstance compares it by identity: 256
		// means changed, 128 unchanged.
		if ((changed & 896) == 0) {
			dirty |=
				composerStartRestartGroup.changedInstance(navigateOSADetails) ?
					256 :
					128;
		}
		// 731 keeps bit 0 and the checked bits of all three slots. 146 is 2 + 16 + 128, which is
		// what the mask reads when every slot is unchanged and no forced run is flagged.
		if ((dirty & 731) == 146
			&& composerStartRestartGroup.getSkipping()) {
			composerStartRestartGroup.skipToGroupEnd();
		} else {
			if (ComposerKt.isTraceInProgress()) {
				ComposerKt.traceEventStart(
					-1798498217,
					dirty,
					-1,
					"com.galneto.retail.dravavex.refill.store.OSARow (RefillStoreViews.kt:156)");
			}
			// -1.0 means there is no OSA value to show
			boolean visible = !(osa == -1.0d);
			ComposableLambda osaContent =
				ComposableLambdaKt.composableLambda(
					composerStartRestartGroup,
					1606304559,
					true,
					(Function3<AnimatedVisibilityScope, Composer, Integer, Unit>) (animatedVisibilityScope, innerComposer, innerChanged) -> {
						Intrinsics.checkNotNullParameter(animatedVisibilityScope, "$this$AnimatedVisibility");
						if (ComposerKt.isTraceInProgress()) {
							ComposerKt.traceEventStart(
								1606304559,
								innerChanged,
								-1,
								"com.galneto.retail.dravavex.refill.store.OSARow.<anonymous> (RefillStoreViews.kt:158)");
						}
						Function1<String, Unit> navigate = navigateOSADetails;
						// String.valueOf of a double always shows a decimal part: 87.5 gives
						// "87.5" and 90 gives "90.0". This same text is both displayed and passed
						// on click.
						String osaText =
							String.valueOf(osa);
						// Builds the same column node sequence as collectedSuggestionsProgress,
						// with a bare modifier.
						innerComposer.startReplaceableGroup(-483455358);
						Modifier.Companion modifier = Modifier.Companion;
						MeasurePolicy measurePolicy =
							ColumnKt.columnMeasurePolicy(
								Arrangement.INSTANCE.getTop(),
								Alignment.Companion.getStart(),
								innerComposer,
								0);
						innerComposer.startReplaceableGroup(-1323940314);
						int compositeKeyHash =
							ComposablesKt.getCurrentCompositeKeyHash(innerComposer, 0);
						CompositionLocalMap currentCompositionLocalMap =
							innerComposer.getCurrentCompositionLocalMap();
						ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion;
						Function0 constructor =
							nodeCompanion.getConstructor();
						Function3 function3MaterializerOf =
							LayoutKt.modifierMaterializerOf(modifier);
						if (!(innerComposer.getApplier() instanceof Applier)) {
							ComposablesKt.invalidApplier();
						}
						innerComposer.startNode();
						if (innerComposer.getInserting()) {
							innerComposer.createNode(constructor);
						} else {
							innerComposer.useNode();
						}
						Composer nodeComposer = innerComposer;
						ViewsBridge.set(
							nodeComposer,
							measurePolicy,
							nodeCompanion.getSetMeasurePolicy());
						ViewsBridge.set(
							nodeComposer,
							currentCompositionLocalMap,
							nodeCompanion.getSetResolvedCompositionLocals());
						Function2 function2SetCompositeKeyHash =
							nodeCompanion.getSetCompositeKeyHash();
						if (nodeComposer.getInserting()
							|| !Intrinsics.areEqual(nodeComposer.rememberedValue(), Integer.valueOf(compositeKeyHash))) {
							nodeComposer.updateRememberedValue(Integer.valueOf(compositeKeyHash));
							nodeComposer.apply(
								Integer.valueOf(compositeKeyHash),
								function2SetCompositeKeyHash);
						}
						function3MaterializerOf.invoke(
							ViewsBridge.skippableUpdater(innerComposer), innerComposer, 0);
						innerComposer.startReplaceableGroup(2058660585);
						ColumnScopeInstance columnScopeInstance =
							ColumnScopeInstance.INSTANCE;
						OSARowData osaRowData = new OSARowData(osaText, R.string.osa);
						innerComposer.startReplaceableGroup(773645635);
						// The bitwise | evaluates both changed calls, so each key's slot is read
						// on every pass. With || a true first result would skip the second call
						// and shift later slots.
						boolean zChanged =
							innerComposer.changed(navigate) | innerComposer.changed(osaText);
						Object objRememberedValue = innerComposer.rememberedValue();
						if (zChanged
							|| objRememberedValue == Composer.Companion.getEmpty()) {
							// The click lambda captures navigate and osaText, so it is rebuilt
							// whenever either of them changes.
							objRememberedValue = (Function0) () -> {
								navigate.invoke(osaText);
								return Unit.INSTANCE;
							};
							innerComposer.updateRememberedValue(objRememberedValue);
						}
						Function0 onClick = (Function0) objRememberedValue;
						innerComposer.endReplaceableGroup();
						RefillOsaViews.osaRow(
							osaRowData, onClick, innerComposer, 0);
						ViewsKt.styledHorizontalDivider(
							AppColors.dividerColor(),
							innerComposer,
							0,
							0);
						innerComposer.endReplaceableGroup();
						innerComposer.endNode();
						innerComposer.endReplaceableGroup();
						innerComposer.endReplaceableGroup();
						if (ComposerKt.isTraceInProgress()) {
							ComposerKt.traceEventEnd();
						}
						return Unit.INSTANCE;
					});
			// (dirty & 14) passes the column scope's verdict in the receiver slot, and 1572864
			// marks the content lambda static. The 30 defaults the four null arguments.
			AnimatedVisibilityKt.AnimatedVisibility(
				columnScope,
				visible,
				null,
				null,
				null,
				null,
				(Function3) osaContent,
				composerStartRestartGroup,
				(dirty & 14) | 1572864,
				30);
			if (ComposerKt.isTraceInProgress()) {
				ComposerKt.traceEventEnd();
			}
		}
		ScopeUpdateScope scopeUpdateScopeEndRestartGroup =
			composerStartRestartGroup.endRestartGroup();
		if (scopeUpdateScopeEndRestartGroup != null) {
			scopeUpdateScopeEndRestartGroup.updateScope((innerComposer, force) -> {
				RefillStoreViewsKt.showOsaRow(
					columnScope,
					osa,
					navigateOSADetails,
					innerComposer,
					RecomposeScopeImplKt.updateChangedFlags(changed | 1));
				return Unit.INSTANCE;
			});
		}
	}

	/**
	 * Draws a badge behind the given text: an offset box on the primary text colour with 10-radius
	 * rounded corners and 6 of horizontal padding, so its width follows the text. The text is
	 * centred at 12 sp in the background colour. It skips when the text reads unchanged.
	 */
	public static final void ovalBasedOnTextWidth(
		final String text,
		Composer composer,
		final int changed) {
		int dirty;
		Intrinsics.checkNotNullParameter(text, "text");
		Composer composerStartRestartGroup =
			composer.startRestartGroup(-300239522);
		if ((changed & 14) == 0) {
			dirty =
				changed |
					(composerStartRestartGroup.changed(text) ? 4 : 2);
		} else {
			dirty = changed;
		}
		if ((dirty & 11) == 2
			&& composerStartRestartGroup.getSkipping()) {
			composerStartRestartGroup.skipToGroupEnd();
		} else {
			if (ComposerKt.isTraceInProgress()) {
				ComposerKt.traceEventStart(
					-300239522,
					dirty,
					-1,
					"com.galneto.retail.dravavex.refill.store.OvalBasedOnTextWidth (RefillStoreViews.kt:249)");
			}
			// The offset is applied before the background, so the drawn shape moves together with
			// its content.
			Modifier modifierBackground =
				ViewsBridge.background(
					ViewsBridge.offset(
						Modifier.Companion, 18.0f, 18.0f, 0, null),
					AppColors.textPrimaryColor(),
					RefillStoreViewsBridge.roundedCornerShape(10.0f),
					0,
					null);
			float horizontalPadding = 6.0f;
			Modifier modifierPadding =
				ViewsBridge.padding(
					modifierBackground,
					horizontalPadding,
					0.0f,
					horizontalPadding,
					0.0f,
					10,
					null);
			Alignment contentAlignment = Alignment.Companion.getCenter();
			composerStartRestartGroup.startReplaceableGroup(733328855);
			// The policy is remembered for centre alignment without propagating minimum
			// constraints; flag 6 marks the alignment static.
			MeasurePolicy measurePolicyRememberBoxMeasurePolicy =
				BoxKt.rememberBoxMeasurePolicy(
					contentAlignment, false, composerStartRestartGroup, 6);
			composerStartRestartGroup.startReplaceableGroup(-1323940314);
			int compositeKeyHash =
				ComposablesKt.getCurrentCompositeKeyHash(composerStartRestartGroup, 0);
			CompositionLocalMap currentCompositionLocalMap =
				composerStartRestartGroup.getCurrentCompositionLocalMap();
			ComposeUiNode.Companion companion = ComposeUiNode.Companion;
			Function0 constructor = companion.getConstructor();
			Function3 function3MaterializerOf =
				LayoutKt.modifierMaterializerOf(modifierPadding);
			if (!(composerStartRestartGroup.getApplier() instanceof Applier)) {
				ComposablesKt.invalidApplier();
			}
			composerStartRestartGroup.startNode();
			if (composerStartRestartGroup.getInserting()) {
				composerStartRestartGroup.createNode(constructor);
			} else {
				composerStartRestartGroup.useNode();
			}
			Composer nodeComposer =
				composerStartRestartGroup;
			ViewsBridge.set(
				nodeComposer,
				measurePolicyRememberBoxMeasurePolicy,
				companion.getSetMeasurePolicy());
			ViewsBridge.set(
				nodeComposer,
				currentCompositionLocalMap,
				companion.getSetResolvedCompositionLocals());
			Function2 function2SetCompositeKeyHash =
				companion.getSetCompositeKeyHash();
			if (nodeComposer.getInserting()
				|| !Intrinsics.areEqual(nodeComposer.rememberedValue(), Integer.valueOf(compositeKeyHash))) {
				nodeComposer.updateRememberedValue(Integer.valueOf(compositeKeyHash));
				nodeComposer.apply(
					Integer.valueOf(compositeKeyHash),
					function2SetCompositeKeyHash);
			}
			function3MaterializerOf.invoke(
				ViewsBridge.skippableUpdater(composerStartRestartGroup),
				composerStartRestartGroup,
				0);
			composerStartRestartGroup.startReplaceableGroup(2058660585);
			BoxScopeInstance boxScopeInstance =
				BoxScopeInstance.INSTANCE;
			// Holds the 12 sp size as a packed TextUnit long, which is passed after the colour
			// below.
			long textColor = androidx.compose.ui.unit.TextUnitKt.getSp(12);
			// (dirty << 3) & 112 moves the text's verdict from slot 0 to slot 1, where text sits
			// in this call, so 4 becomes 32. The 61 sets bits 0, 2, 3, 4 and 5, defaulting the
			// three nulls and the two zeros.
			ViewsKt.baseTextWithOutPadding(
				null,
				text,
				null,
				null,
				0,
				0,
				AppColors.backgroundColor(),
				textColor,
				composerStartRestartGroup,
				(dirty << 3) & 112,
				61);
			composerStartRestartGroup.endReplaceableGroup();
			composerStartRestartGroup.endNode();
			composerStartRestartGroup.endReplaceableGroup();
			composerStartRestartGroup.endReplaceableGroup();
			if (ComposerKt.isTraceInProgress()) {
				ComposerKt.traceEventEnd();
			}
		}
		ScopeUpdateScope scopeUpdateScopeEndRestartGroup =
			composerStartRestartGroup.endRestartGroup();
		if (scopeUpdateScopeEndRestartGroup != null) {
			scopeUpdateScopeEndRestartGroup.updateScope((innerComposer, force) -> {
				RefillStoreViewsKt.ovalBasedOnTextWidth(
					text, innerComposer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
				return Unit.INSTANCE;
			});
		}
	}

	/**
	 * Has no skip test and always runs. Builds a Configuration from the widget input params and
	 * hands the list widget a callback that subscribes to whatever LiveData it receives,
	 * forwarding each collected item to the item-collected handler.
	 */
	private static final void refillListWidgetView(
		final ComponentActivity componentActivity,
		final ContentParams contentParams,
		Composer composer,
		final int changed) {
		Composer composerStartRestartGroup =
			composer.startRestartGroup(-436629488);
		if (ComposerKt.isTraceInProgress()) {
			ComposerKt.traceEventStart(
				-436629488,
				changed,
				-1,
				"com.galneto.retail.dravavex.refill.store.RefillListWidgetView (RefillStoreViews.kt:133)");
		}
		boolean shouldShowMostRelevantSuggestions =
			contentParams
				.getInputParams()
				.getShouldShowMostRelevantSuggestions();
		Function3 input =
			contentParams
				.getInputParams()
				.getInput();
		Function1 connectNavigateToIdentifyEvent =
			contentParams
				.getInputParams()
				.getConnectNavigateToIdentifyEvent();
		// Each call of this callback adds one more observer, bound to the activity's lifecycle, so
		// delivery stops once the activity is destroyed.
		Function1<LiveData, Unit> observerCallback = (liveData) -> {
			Intrinsics.checkNotNullParameter(liveData, "it");
			ComponentActivity owner = componentActivity;
			Function1 collectedSuggestionsCallback = (collectedOptionModel) -> {
				// The handler is looked up on each emission from the contentParams captured when
				// this callback was built.
				Function1 itemCollected = contentParams
					.getInputParams()
					.getItemCollectedEvent();
				// A null emission throws here and never reaches the handler.
				Intrinsics.checkNotNull(collectedOptionModel);
				itemCollected.invoke(collectedOptionModel);
				return Unit.INSTANCE;
			};
			liveData.observe(owner, new FunctionObserver(collectedSuggestionsCallback));
			return Unit.INSTANCE;
		};
		// The preview switch travels as its own argument beside the Configuration.
		RefillListWidgetViewKt.RefillListWidget(
			componentActivity,
			new Configuration(
				true, true, shouldShowMostRelevantSuggestions, input, connectNavigateToIdentifyEvent, observerCallback),
			contentParams.isForPreview(),
			composerStartRestartGroup,
			8);
		if (ComposerKt.isTraceInProgress()) {
			ComposerKt.traceEventEnd();
		}
		ScopeUpdateScope scopeUpdateScopeEndRestartGroup =
			composerStartRestartGroup.endRestartGroup();
		if (scopeUpdateScopeEndRestartGroup != null) {
			scopeUpdateScopeEndRestartGroup.updateScope((innerComposer, force) -> {
				RefillStoreViewsKt.showRefillListWidget(
					componentActivity,
					contentParams,
					innerComposer,
					RecomposeScopeImplKt.updateChangedFlags(changed | 1));
				return Unit.INSTANCE;
			});
		}
	}

	/**
	 * Screen entry point: builds the top bar, bottom bar and body lambdas and passes them to the
	 * scaffold. It has no skip test of its own, so every call rebuilds the lambdas' inputs.
	 */
	public static final void refillStoreScreen(
		final ComponentActivity componentActivity,
		final OSAAndCollectedCountParams osaAndCollectedCountParams,
		final WidgetInputParams widgetInputParams,
		final NavigationParams navigationParams,
		final RefillStoreViewsParams refillStoreViewsParams,
		boolean isForPreview,
		Composer composer,
		final int changed,
		final int defaultFlags) {
		// Any null argument throws here, before a group is opened.
		Intrinsics.checkNotNullParameter(componentActivity, "<this>");
		Intrinsics.checkNotNullParameter(osaAndCollectedCountParams, "osaAndCollectedCountParams");
		Intrinsics.checkNotNullParameter(widgetInputParams, "inputParams");
		Intrinsics.checkNotNullParameter(navigationParams, "navigationParams");
		Intrinsics.checkNotNullParameter(refillStoreViewsParams, "refillStoreViewsParams");
		Composer composerStartRestartGroup =
			composer.startRestartGroup(-1165219138);
		// Bit 16 of defaultFlags marks isForPreview as omitted, in which case it falls back to
		// false. For example, defaultFlags 16 with isForPreview true still yields false.
		boolean forPreview =
			(defaultFlags & 16) != 0 ? false : isForPreview;
		if (ComposerKt.isTraceInProgress()) {
			ComposerKt.traceEventStart(
				-1165219138,
				changed,
				-1,
				"com.galneto.retail.dravavex.refill.store.RefillStoreScreen (RefillStoreViews.kt:57)");
		}
		// composableLambda keeps one instance per key across recompositions and swaps in the new
		// block, so the scaffold receives a stable lambda even though its captured params may
		// differ.
		ComposableLambda topBarContent =
			ComposableLambdaKt.composableLambda(
				composerStartRestartGroup,
				29627258,
				true,
				(Function2<Composer, Integer, Unit>) (innerComposer, innerChanged) -> {
					if ((innerChanged & 11) != 2 || !innerComposer.getSkipping()) {
						if (ComposerKt.isTraceInProgress()) {
							ComposerKt.traceEventStart(
								29627258,
								innerChanged,
								-1,
								"com.galneto.retail.dravavex.refill.store.RefillStoreScreen.<anonymous> (RefillStoreViews.kt:60)");
						}
						RefillStoreViewsKt.showTopBar(
							refillStoreViewsParams.getActiveFiltersCount(),
							navigationParams.getNavigateToFilters(),
							innerComposer,
							0);
						if (ComposerKt.isTraceInProgress()) {
							ComposerKt.traceEventEnd();
						}
					} else {
						innerComposer.skipToGroupEnd();
					}
					return Unit.INSTANCE;
				});
		ComposableLambda bottomBarContent =
			ComposableLambdaKt.composableLambda(
				composerStartRestartGroup,
				-858410279,
				true,
				(Function2<Composer, Integer, Unit>) (innerComposer, innerChanged) -> {
					if ((innerChanged & 11) != 2 || !innerComposer.getSkipping()) {
						if (ComposerKt.isTraceInProgress()) {
							ComposerKt.traceEventStart(
								-858410279,
								innerChanged,
								-1,
								"com.galneto.retail.dravavex.refill.store.RefillStoreScreen.<anonymous> (RefillStoreViews.kt:63)");
						}
						// When the move button is not wanted nothing is composed, and the bottom
						// bar stays empty.
						if (refillStoreViewsParams
							.getShouldShowMoveButton()) {
							int buttonText =
								R.string.move;
							boolean isMoveButtonEnabled =
								refillStoreViewsParams
									.isMoveButtonEnabled();
							innerComposer.startReplaceableGroup(1376006474);
							// The click lambda is rebuilt only when navigationParams reads
							// changed. It calls getNavigateToMove() at click time, not when the
							// lambda is built.
							boolean zChanged = innerComposer.changed(navigationParams);
							Object objRememberedValue =
								innerComposer.rememberedValue();
							if (zChanged
								|| objRememberedValue == Composer.Companion.getEmpty()) {
								objRememberedValue = (Function0) () -> {
									navigationParams.getNavigateToMove().invoke();
									return Unit.INSTANCE;
								};
								innerComposer.updateRememberedValue(objRememberedValue);
							}
							Function0 onClick =
								(Function0) objRememberedValue;
							innerComposer.endReplaceableGroup();
							ViewsKt.bottomButton(
								buttonText,
								isMoveButtonEnabled,
								onClick,
								innerComposer,
								0);
						}
						if (ComposerKt.isTraceInProgress()) {
							ComposerKt.traceEventEnd();
						}
					} else {
						innerComposer.skipToGroupEnd();
					}
					return Unit.INSTANCE;
				});
		ComposableLambda screenContent =
			ComposableLambdaKt.composableLambda(
				composerStartRestartGroup,
				1957916623,
				true,
				(Function3<PaddingValues, Composer, Integer, Unit>) (padding, innerComposer, innerChanged) -> {
					Intrinsics.checkNotNullParameter(padding, "padding");
					// The padding occupies the first slot: 4 means changed, 2 unchanged.
					if ((innerChanged & 14) == 0) {
						innerChanged |=
							innerComposer.changed(padding) ?
								4 :
								2;
					}
					// 91 covers bit 0 and the first two slots; 18 means both read unchanged, the
					// only case in which the body may skip.
					if ((innerChanged & 91) != 18 || !innerComposer.getSkipping()) {
						if (ComposerKt.isTraceInProgress()) {
							ComposerKt.traceEventStart(
								1957916623,
								innerChanged,
								-1,
								"com.galneto.retail.dravavex.refill.store.RefillStoreScreen.<anonymous> (RefillStoreViews.kt:71)");
						}
						// Two AnimatedVisibility calls with opposite conditions swap between the
						// loading view and the content. 196608 (3 << 16) marks the content lambda
						// in the sixth slot static, and 30 defaults the four nulls.
						AnimatedVisibilityKt.AnimatedVisibility(
							refillStoreViewsParams
								.getShouldShowLoading(),
							null,
							null,
							null,
							null,
							RefillStoreViewsComposables.INSTANCE.getStoreLambda1(),
							innerComposer,
							196608,
							30);
						AnimatedVisibilityKt.AnimatedVisibility(
							!refillStoreViewsParams
								.getShouldShowLoading(),
							null,
							null,
							null,
							null,
							(Function3) ComposableLambdaKt.composableLambda(
								innerComposer,
								-283298658,
								true,
								(Function3<AnimatedVisibilityScope, Composer, Integer, Unit>) (animatedVisibilityScope, contentComposer, contentChanged) -> {
									Intrinsics.checkNotNullParameter(animatedVisibilityScope, "$this$AnimatedVisibility");
									if (ComposerKt.isTraceInProgress()) {
										ComposerKt.traceEventStart(
											-283298658,
											contentChanged,
											-1,
											"com.galneto.retail.dravavex.refill.store.RefillStoreScreen.<anonymous>.<anonymous> (RefillStoreViews.kt:77)");
									}
									// A new ContentParams is built on each run of this lambda,
									// carrying the scaffold padding and the resolved forPreview
									// value.
									RefillStoreViewsKt.showContent(
										componentActivity,
										new ContentParams(
										padding,
										refillStoreViewsParams
											.getShouldShowMessageBar(),
										osaAndCollectedCountParams,
										widgetInputParams,
										navigationParams.getNavigateOSADetails(),
										forPreview),
										contentComposer,
										8);
									if (ComposerKt.isTraceInProgress()) {
										ComposerKt.traceEventEnd();
									}
									return Unit.INSTANCE;
								}),
							innerComposer,
							196608,
							30);
						if (ComposerKt.isTraceInProgress()) {
							ComposerKt.traceEventEnd();
						}
					} else {
						innerComposer.skipToGroupEnd();
					}
					return Unit.INSTANCE;
				});
		// The other scaffold arguments keep their defaults. 438 marks the three lambdas as static.
		RefillStoreViewsBridge.scaffold(
			(Function2) topBarContent,
			(Function2) bottomBarContent,
			(Function3) screenContent,
			composerStartRestartGroup,
			438);
		if (ComposerKt.isTraceInProgress()) {
			ComposerKt.traceEventEnd();
		}
		ScopeUpdateScope scopeUpdateScopeEndRestartGroup =
			composerStartRestartGroup.endRestartGroup();
		if (scopeUpdateScopeEndRestartGroup != null) {
			scopeUpdateScopeEndRestartGroup.updateScope((innerComposer, force) -> {
				// forPreview and defaultFlags are passed back as they were, so a restart resolves
				// the preview flag the same way.
				RefillStoreViewsKt.refillStoreScreen(
					componentActivity,
					osaAndCollectedCountParams,
					widgetInputParams,
					navigationParams,
					refillStoreViewsParams,
					forPreview,
					innerComposer,
					RecomposeScopeImplKt.updateChangedFlags(changed | 1),
					defaultFlags);
				return Unit.INSTANCE;
			});
		}
	}

	/**
	 * Turns the params' collected-and-refillable pair into a progress model and renders it through
	 * collectedSuggestionsProgress. It skips when the params object reads unchanged.
	 */
	private static final void suggestionProgress(
		final OSAAndCollectedCountParams osaAndCollectedCountParams,
		Composer composer,
		final int changed) {
		int dirty;
		Composer composerStartRestartGroup =
			composer.startRestartGroup(-98483109);
		if ((changed & 14) == 0) {
			dirty =
				changed |
					(composerStartRestartGroup.changed(osaAndCollectedCountParams) ?
						4 :
						2);
		} else {
			dirty = changed;
		}
		if ((dirty & 11) == 2
			&& composerStartRestartGroup.getSkipping()) {
			composerStartRestartGroup.skipToGroupEnd();
		} else {
			if (ComposerKt.isTraceInProgress()) {
				ComposerKt.traceEventStart(
					-98483109,
					dirty,
					-1,
					"com.galneto.retail.dravavex.refill.store.SuggestionProgress (RefillStoreViews.kt:173)");
			}
			// The pair's first and second numbers are unboxed into the model's first two
			// arguments, with the unit last. Flags 0 make the callee compare each freshly built
			// model by equality.
			RefillStoreViewsKt.collectedSuggestionsProgress(
				new CollectedSuggestionsProgressModel(
					((Number) osaAndCollectedCountParams.getCollectedAndRefillableCount().getFirst()).intValue(),
					((Number) osaAndCollectedCountParams.getCollectedAndRefillableCount().getSecond()).intValue(),
					osaAndCollectedCountParams.getRefillProgressUnit()),
				composerStartRestartGroup,
				0);
			if (ComposerKt.isTraceInProgress()) {
				ComposerKt.traceEventEnd();
			}
		}
		ScopeUpdateScope scopeUpdateScopeEndRestartGroup =
			composerStartRestartGroup.endRestartGroup();
		if (scopeUpdateScopeEndRestartGroup != null) {
			scopeUpdateScopeEndRestartGroup.updateScope((innerComposer, force) -> {
				RefillStoreViewsKt.showSuggestionProgress(
					osaAndCollectedCountParams, innerComposer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
				return Unit.INSTANCE;
			});
		}
	}

	/**
	 * Draws the title bar with a filter action: a count badge that animates in while
	 * activeFiltersCount is not 0, and an icon button that calls navigateToFilters.
	 */
	private static final void topBar(
		final int activeFiltersCount,
		final Function0 navigateToFilters,
		Composer composer,
		final int changed) {
		int dirty;
		Composer composerStartRestartGroup =
			composer.startRestartGroup(-1490060309);
		if ((changed & 14) == 0) {
			dirty =
				changed | (composerStartRestartGroup.changed(activeFiltersCount) ? 4 : 2);
		} else {
			dirty = changed;
		}
		if ((changed & 112) == 0) {
			dirty |=
				composerStartRestartGroup.changedInstance(navigateToFilters) ? 32 : 16;
		}
		// 91 and 18 mean the title bar skips only when both the count and the callback read
		// unchanged and bit 0 is clear.
		if ((dirty & 91) != 18 || !composerStartRestartGroup.getSkipping()) {
			if (ComposerKt.isTraceInProgress()) {
				ComposerKt.traceEventStart(
					-1490060309,
					dirty,
					-1,
					"com.galneto.retail.dravavex.refill.store.TopBar (RefillStoreViews.kt:93)");
			}
			ComposableLambda titleBarActions =
				ComposableLambdaKt.composableLambda(
					composerStartRestartGroup,
					-374240262,
					true,
					(Function3<RowScope, Composer, Integer, Unit>) (titleBarScope, innerComposer, innerChanged) -> {
						Intrinsics.checkNotNullParameter(titleBarScope, "$this$TitleBar");
						// Mask 81 checks bit 0 and the second slot only, leaving out the row-scope
						// receiver; 16 means that slot reads unchanged.
						if ((innerChanged & 81) != 16 || !innerComposer.getSkipping()) {
							if (ComposerKt.isTraceInProgress()) {
								ComposerKt.traceEventStart(
									-374240262,
									innerChanged,
									-1,
									"com.galneto.retail.dravavex.refill.store.TopBar.<anonymous> (RefillStoreViews.kt:95)");
							}
							int count = activeFiltersCount;
							Function0 onFiltersClick = navigateToFilters;
							innerComposer.startReplaceableGroup(693286680);
							Modifier.Companion modifier =
								Modifier.Companion;
							MeasurePolicy measurePolicy =
								RowKt.rowMeasurePolicy(
									Arrangement.INSTANCE.getStart(),
									Alignment.Companion.getTop(),
									innerComposer,
									0);
							innerComposer.startReplaceableGroup(-1323940314);
							int compositeKeyHash =
								ComposablesKt.getCurrentCompositeKeyHash(innerComposer, 0);
							CompositionLocalMap currentCompositionLocalMap =
								innerComposer.getCurrentCompositionLocalMap();
							ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion;
							Function0 constructor =
								nodeCompanion.getConstructor();
							Function3 function3MaterializerOf =
								LayoutKt.modifierMaterializerOf(modifier);
							if (!(innerComposer.getApplier() instanceof Applier)) {
								ComposablesKt.invalidApplier();
							}
							innerComposer.startNode();
							if (innerComposer.getInserting()) {
								innerComposer.createNode(constructor);
							} else {
								innerComposer.useNode();
							}
							Composer nodeComposer = innerComposer;
							ViewsBridge.set(
								nodeComposer,
								measurePolicy,
								nodeCompanion.getSetMeasurePolicy());
							ViewsBridge.set(
								nodeComposer,
								currentCompositionLocalMap,
								nodeCompanion.getSetResolvedCompositionLocals());
							Function2 function2SetCompositeKeyHash =
								nodeCompanion.getSetCompositeKeyHash();
							if (nodeComposer.getInserting()
								|| !Intrinsics.areEqual(nodeComposer.rememberedValue(), Integer.valueOf(compositeKeyHash))) {
								nodeComposer.updateRememberedValue(Integer.valueOf(compositeKeyHash));
								nodeComposer.apply(
									Integer.valueOf(compositeKeyHash),
									function2SetCompositeKeyHash);
							}
							function3MaterializerOf.invoke(
								ViewsBridge.skippableUpdater(innerComposer),
								innerComposer,
								0);
							innerComposer.startReplaceableGroup(2058660585);
							// count != 0 toggles the badge: 2 active filters show a badge reading
							// "2", and 0 hides it. 1572870 marks the row scope and the content
							// lambda static.
							AnimatedVisibilityKt.AnimatedVisibility(
								RowScopeInstance.INSTANCE,
								count != 0,
								null,
								null,
								null,
								null,
								(Function3) ComposableLambdaKt.composableLambda(
									innerComposer,
									-991955914,
									true,
									(Function3<AnimatedVisibilityScope, Composer, Integer, Unit>) (animatedVisibilityScope, badgeComposer, badgeChanged) -> {
										Intrinsics.checkNotNullParameter(animatedVisibilityScope, "$this$AnimatedVisibility");
										if (ComposerKt.isTraceInProgress()) {
											ComposerKt.traceEventStart(
												-991955914,
												badgeChanged,
												-1,
												"com.galneto.retail.dravavex.refill.store.TopBar.<anonymous>.<anonymous>.<anonymous> (RefillStoreViews.kt:97)");
										}
										RefillStoreViewsKt.ovalBasedOnTextWidth(
											String.valueOf(count),
											badgeComposer,
											0);
										if (ComposerKt.isTraceInProgress()) {
											ComposerKt.traceEventEnd();
										}
										return Unit.INSTANCE;
									}),
								innerComposer,
								1572870,
								30);
							innerComposer.startReplaceableGroup(108560032);
							// The click is re-remembered only when the filters callback changes;
							// each click calls whatever callback was captured at that point.
							boolean zChanged = innerComposer.changed(onFiltersClick);
							Object objRememberedValue =
								innerComposer.rememberedValue();
							if (zChanged
								|| objRememberedValue == Composer.Companion.getEmpty()) {
								objRememberedValue = (Function0) () -> {
									onFiltersClick.invoke();
									return Unit.INSTANCE;
								};
								innerComposer.updateRememberedValue(objRememberedValue);
							}
							Function0 onClick =
								(Function0) objRememberedValue;
							innerComposer.endReplaceableGroup();
							IconButtonKt.IconButton(
								onClick,
								null,
								false,
								null,
								null,
								(Function2) ComposableLambdaKt.composableLambda(
									innerComposer,
									1145868219,
									true,
									(Function2<Composer, Integer, Unit>) (iconComposer, iconChanged) -> {
										if ((iconChanged & 11) != 2
											|| !iconComposer.getSkipping()) {
											if (ComposerKt.isTraceInProgress()) {
												ComposerKt.traceEventStart(
													1145868219,
													iconChanged,
													-1,
													"com.galneto.retail.dravavex.refill.store.TopBar.<anonymous>.<anonymous>.<anonymous> (RefillStoreViews.kt:100)");
											}
											// The icon resource is picked from the count by
											// RefillLabels.labelResId and tinted with the primary
											// text colour.
											ViewsBridge.icon(
												PainterResources_androidKt.painterResource(
													RefillLabels.INSTANCE.labelResId(count),
													iconComposer,
													0),
												null,
												null,
												AppColors.textPrimaryColor(),
												iconComposer,
												56,
												4);
											if (ComposerKt.isTraceInProgress()) {
												ComposerKt.traceEventEnd();
											}
										} else {
											iconComposer.skipToGroupEnd();
										}
										return Unit.INSTANCE;
									}),
								innerComposer,
								196608,
								30);
							innerComposer.endReplaceableGroup();
							innerComposer.endNode();
							innerComposer.endReplaceableGroup();
							innerComposer.endReplaceableGroup();
							if (ComposerKt.isTraceInProgress()) {
								ComposerKt.traceEventEnd();
							}
						} else {
							innerComposer.skipToGroupEnd();
						}
						return Unit.INSTANCE;
					});
			// 48 marks the actions lambda in the second slot static.
			ViewsKt.titleBar(
				R.string.refill_store_title,
				titleBarActions,
				composerStartRestartGroup,
				48,
				0);
			if (ComposerKt.isTraceInProgress()) {
				ComposerKt.traceEventEnd();
			}
		} else {
			composerStartRestartGroup.skipToGroupEnd();
		}
		ScopeUpdateScope scopeUpdateScopeEndRestartGroup =
			composerStartRestartGroup.endRestartGroup();
		if (scopeUpdateScopeEndRestartGroup != null) {
			scopeUpdateScopeEndRestartGroup.updateScope((innerComposer, force) -> {
				RefillStoreViewsKt.showTopBar(
					activeFiltersCount, navigateToFilters, innerComposer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
				return Unit.INSTANCE;
			});
		}
	}

	/**
	 * Public forwarders: every restart lambda calls one of these, so the private composables are
	 * re-entered with the same arguments and flags.
	 */
	public static final void showCollectedSuggestionsCount(final CollectedSuggestionsProgressModel suggestions, Composer composer, final int changed) {
		collectedSuggestionsCount(suggestions, composer, changed);
	}

	public static final void showContent(final ComponentActivity componentActivity, final ContentParams contentParams, Composer composer, final int changed) {
		content(componentActivity, contentParams, composer, changed);
	}

	public static final void showLinearProgress(final CollectedSuggestionsProgressModel suggestions, Composer composer, final int changed) {
		linearProgress(suggestions, composer, changed);
	}

	public static final void showMessageBar(Composer composer, final int changed) {
		messageBar(composer, changed);
	}

	public static final void showOsaRow(final ColumnScope columnScope, final double osa, final Function1 navigateOSADetails, Composer composer, final int changed) {
		osaRow(columnScope, osa, navigateOSADetails, composer, changed);
	}

	public static final void showRefillListWidget(final ComponentActivity componentActivity, final ContentParams contentParams, Composer composer, final int changed) {
		refillListWidgetView(componentActivity, contentParams, composer, changed);
	}

	public static final void showSuggestionProgress(final OSAAndCollectedCountParams osaAndCollectedCountParams, Composer composer, final int changed) {
		suggestionProgress(osaAndCollectedCountParams, composer, changed);
	}

	public static final void showTopBar(final int activeFiltersCount, final Function0 navigateToFilters, Composer composer, final int changed) {
		topBar(activeFiltersCount, navigateToFilters, composer, changed);
	}

	// Exclusive end index of the span from the first to the second number in the text, or -1 if there is none.
	private static final int numberRangeEnd(String text) {
		// The first \d+ is greedy but can backtrack. "3 of 12 boxes" matches "3 of 12" and yields
		// 7; a lone "12" still matches as "1" then "2" and yields 2; "5 boxes" has no match and
		// yields -1.
		MatchResult matchResult = new Regex("\\d+.*?\\d+").find(text, 0);
		// The range's last index is inclusive, so adding 1 gives the exclusive end.
		return matchResult != null ? matchResult.getRange().getLast() + 1 : -1;
	}
}
