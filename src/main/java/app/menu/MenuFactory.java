/*
 * Builds the step-by-step tutorial for each feature, each as a Tutorial of icon, title, summary
 * and description ids plus an ordered list of animation steps that ends in a single finish step.
 * Every public getter first reads that feature's flag from the SettingsRepository and returns null
 * when the flag is off, so callers must treat null as "feature disabled". Where a step's animation
 * differs between readers, the builder passes an IDHAND id and a GUN id through
 * selectByFormFactor, using the form factor fixed at construction. The program tutorial also
 * branches on the encode method setting into one of two private builders. Nothing is cached or
 * mutated after construction, so each call assembles a new Tutorial and list.
 */
package app.menu;

import static app.menu.FormFactorSelector.selectByFormFactor;

import com.galneto.retail.domain.program.model.ProgramMethod;

import app.resources.AppIds.ActionIcons;
import app.resources.AppIds.ResourceIdsBlockFour;
import app.resources.AppIds.ResourceIds2;

import app.settings2.SettingsRepository;

import app.tutorial.Tutorial;
import app.tutorial.TutorialStep;
import app.tutorial.TutorialStep.TutorialAnimationStep;
import app.tutorial.TutorialStep.TutorialFinishStep;

import com.galneto.retail.domain.settings.model.Settings;

import kotlin.collections.CollectionsKt;

import reader2.ReaderConstants;

/**
 * Holds only its two constructor inputs, so the getters are independent of each other and can be
 * called in any order and any number of times.
 */
public final class MenuFactory {
   /**
    * Source of the feature flags and the program encode method. It is queried on every getter call
    * rather than read once here.
    */
   private final SettingsRepository settingsRepository;
   /**
    * Decides between IDHAND and GUN animations for every reader-dependent step. It cannot change
    * after construction, so a different reader needs a new factory. A value other than GUN or
    * IDHAND makes every enabled getter throw NoWhenBranchMatchedException, because each builder
    * calls selectByFormFactor at least once.
    */
   private final ReaderConstants.ScanTarget formFactor;

   /**
    * Stores both dependencies without checks. A null repository only surfaces when a getter first
    * reads a flag, and a null form factor only when a builder first selects by form factor.
    */
   public MenuFactory(ReaderConstants.ScanTarget rfidReaderFormFactor, SettingsRepository settingsRepository) {
      this.formFactor = rfidReaderFormFactor;
      this.settingsRepository = settingsRepository;
   }

   /**
    * Move tutorial, or null when IsMoveEnabled is false. It has 11 animation steps plus the finish
    * step, 12 entries in all, and only steps 3 and 6 choose their animation by reader.
    */
   public final Tutorial getMove() {
      // The setting comes back untyped and is cast to Boolean. Returning null before any ids are
      // read is the disabled signal used by every getter in this class.
      if (!((Boolean)this.settingsRepository.getSettingValue(Settings.IsMoveEnabled.INSTANCE)).booleanValue()) {
         return null;
      } else {
         // Icon, title, summary and description map onto the first four Tutorial constructor
         // arguments in this order, and the step list comes last.
         int icon = ActionIcons.move;
         int title = ResourceIds2.moveTitle;
         int summary = ResourceIds2.moveSummary;
         int description = ResourceIds2.moveDescription;
         // resId and otherResId are reused scratch locals whose roles change from step to step.
         // Only the argument position decides the meaning: an animation step takes the animation
         // id first and the step text id second.
         int resId = ResourceIdsBlockFour.moveAnimation1;
         int otherResId = ResourceIds2.moveStep1;
         TutorialAnimationStep step1 = new TutorialStep.TutorialAnimationStep(resId, otherResId);
         resId = ResourceIdsBlockFour.moveAnimation2;
         otherResId = ResourceIds2.moveStep2;
         TutorialAnimationStep step2 = new TutorialStep.TutorialAnimationStep(resId, otherResId);
         // For step 3 otherResId holds the IDHAND animation and resId the GUN one, and they go to
         // selectByFormFactor in that order. With a GUN reader, resId stays moveAnimation3Gun.
         // With IDHAND, it becomes moveAnimation3Idhand. Swapping the two arguments would give
         // each reader the other's animation.
         otherResId = ResourceIdsBlockFour.moveAnimation3Idhand;
         resId = ResourceIdsBlockFour.moveAnimation3Gun;
         resId = selectByFormFactor(this.formFactor, otherResId, resId);
         otherResId = ResourceIds2.moveStep3;
         TutorialAnimationStep step3 = new TutorialStep.TutorialAnimationStep(resId, otherResId);
         otherResId = ResourceIdsBlockFour.moveAnimation4;
         resId = ResourceIds2.moveStep4;
         // Here the locals are reversed, with otherResId holding the animation and resId the text.
         // The constructor arguments are therefore swapped to keep animation first. Steps 7, 9 and
         // 11 repeat this.
         TutorialAnimationStep step4 = new TutorialStep.TutorialAnimationStep(otherResId, resId);
         resId = ResourceIdsBlockFour.moveAnimation5;
         otherResId = ResourceIds2.moveStep5;
         TutorialAnimationStep step5 = new TutorialStep.TutorialAnimationStep(resId, otherResId);
         otherResId = ResourceIdsBlockFour.moveAnimation6Idhand;
         resId = ResourceIdsBlockFour.moveAnimation6Gun;
         // Same swapped-role selection as step 3, with the IDHAND id passed first and the GUN id
         // second.
         resId = selectByFormFactor(this.formFactor, otherResId, resId);
         otherResId = ResourceIds2.moveStep6;
         TutorialAnimationStep step6 = new TutorialStep.TutorialAnimationStep(resId, otherResId);
         otherResId = ResourceIdsBlockFour.moveAnimation7;
         resId = ResourceIds2.moveStep7;
         TutorialAnimationStep step7 = new TutorialStep.TutorialAnimationStep(otherResId, resId);
         resId = ResourceIdsBlockFour.moveAnimation8;
         otherResId = ResourceIds2.moveStep8;
         TutorialAnimationStep step8 = new TutorialStep.TutorialAnimationStep(resId, otherResId);
         otherResId = ResourceIdsBlockFour.moveAnimation9;
         resId = ResourceIds2.moveStep9;
         TutorialAnimationStep step9 = new TutorialStep.TutorialAnimationStep(otherResId, resId);
         resId = ResourceIdsBlockFour.moveAnimation10;
         otherResId = ResourceIds2.moveStep10;
         TutorialAnimationStep step10 = new TutorialStep.TutorialAnimationStep(resId, otherResId);
         otherResId = ResourceIdsBlockFour.moveAnimation11;
         resId = ResourceIds2.moveStep11;
         TutorialAnimationStep step11 = new TutorialStep.TutorialAnimationStep(otherResId, resId);
         resId = ResourceIds2.moveFinish;
         // The finish step carries only a text id and has no animation.
         TutorialFinishStep finishStep = new TutorialStep.TutorialFinishStep(resId);
         // Array order becomes list order, so the tutorial's step order follows this sequence,
         // with the finish step always last.
         return new Tutorial(icon, title, summary, description, CollectionsKt.arrayListOf(new TutorialStep[]{step1, step2, step3, step4, step5, step6, step7, step8, step9, step10, step11, finishStep}));
      }
   }

   /**
    * Search tutorial, or null when IsSearchEnabled is false. It has 6 animation steps plus the
    * finish step, 7 entries, and steps 2, 3 and 4 choose their animation by reader.
    */
   public final Tutorial getSearch() {
      if (!((Boolean)this.settingsRepository.getSettingValue(Settings.IsSearchEnabled.INSTANCE)).booleanValue()) {
         return null;
      } else {
         int icon = ActionIcons.search;
         int title = ResourceIds2.searchTitle;
         int summary = ResourceIds2.searchSummary;
         int description = ResourceIds2.searchDescription;
         int resId = ResourceIdsBlockFour.searchAnimation1;
         int otherResId = ResourceIds2.searchStep1;
         TutorialAnimationStep step1 = new TutorialStep.TutorialAnimationStep(resId, otherResId);
         // Unlike the move tutorial, resId holds the IDHAND id and otherResId the GUN id here, so
         // the call passes (resId, otherResId). Either way the IDHAND id goes first.
         resId = ResourceIdsBlockFour.searchAnimation2Idhand;
         otherResId = ResourceIdsBlockFour.searchAnimation2Gun;
         resId = selectByFormFactor(this.formFactor, resId, otherResId);
         otherResId = ResourceIds2.searchStep2;
         TutorialAnimationStep step2 = new TutorialStep.TutorialAnimationStep(resId, otherResId);
         resId = ResourceIdsBlockFour.searchAnimation3Idhand;
         otherResId = ResourceIdsBlockFour.searchAnimation3Gun;
         resId = selectByFormFactor(this.formFactor, resId, otherResId);
         otherResId = ResourceIds2.searchStep3;
         TutorialAnimationStep step3 = new TutorialStep.TutorialAnimationStep(resId, otherResId);
         // From step 4 the roles flip back: otherResId is IDHAND and resId is GUN, so the argument
         // order flips with them.
         otherResId = ResourceIdsBlockFour.searchAnimation4Idhand;
         resId = ResourceIdsBlockFour.searchAnimation4Gun;
         resId = selectByFormFactor(this.formFactor, otherResId, resId);
         otherResId = ResourceIds2.searchStep4;
         TutorialAnimationStep step4 = new TutorialStep.TutorialAnimationStep(resId, otherResId);
         otherResId = ResourceIdsBlockFour.searchAnimation5;
         resId = ResourceIds2.searchStep5;
         // Locals reversed again, so the constructor takes (otherResId, resId) to keep the
         // animation first.
         TutorialAnimationStep step5 = new TutorialStep.TutorialAnimationStep(otherResId, resId);
         resId = ResourceIdsBlockFour.searchAnimation6;
         otherResId = ResourceIds2.searchStep6;
         TutorialAnimationStep step6 = new TutorialStep.TutorialAnimationStep(resId, otherResId);
         otherResId = ResourceIds2.searchFinish;
         // The finish text id is held in otherResId here. Only its position as the sole argument
         // matters.
         TutorialFinishStep finishStep = new TutorialStep.TutorialFinishStep(otherResId);
         return new Tutorial(icon, title, summary, description, CollectionsKt.arrayListOf(new TutorialStep[]{step1, step2, step3, step4, step5, step6, finishStep}));
      }
   }

   /**
    * Compact count tutorial. It is gated by the same IsCountEnabled flag as getCount, so the two
    * are either both null or both built, and it reuses the count icon with its own text ids. It
    * has 6 animation steps plus the finish step, and steps 1, 4 and 6 choose their animation by
    * reader.
    */
   public final Tutorial getCountCompact() {
      if (!((Boolean)this.settingsRepository.getSettingValue(Settings.IsCountEnabled.INSTANCE)).booleanValue()) {
         return null;
      } else {
         int icon = ActionIcons.count;
         int title = ResourceIds2.countCompactTitle;
         int summary = ResourceIds2.countCompactSummary;
         int description = ResourceIds2.countCompactDescription;
         // The first step is already reader-dependent. For a GUN reader this yields
         // countCompactAnimation1Gun, and for IDHAND countCompactAnimation1Idhand.
         int resId = ResourceIdsBlockFour.countCompactAnimation1Idhand;
         int otherResId = ResourceIdsBlockFour.countCompactAnimation1Gun;
         resId = selectByFormFactor(this.formFactor, resId, otherResId);
         otherResId = ResourceIds2.countCompactStep1;
         TutorialAnimationStep step1 = new TutorialStep.TutorialAnimationStep(resId, otherResId);
         resId = ResourceIdsBlockFour.countCompactAnimation2;
         otherResId = ResourceIds2.countCompactStep2;
         TutorialAnimationStep step2 = new TutorialStep.TutorialAnimationStep(resId, otherResId);
         resId = ResourceIdsBlockFour.countCompactAnimation3;
         otherResId = ResourceIds2.countCompactStep3;
         TutorialAnimationStep step3 = new TutorialStep.TutorialAnimationStep(resId, otherResId);
         // Swapped roles for steps 4 and 6: otherResId is IDHAND and resId is GUN, passed in that
         // order.
         otherResId = ResourceIdsBlockFour.countCompactAnimation4Idhand;
         resId = ResourceIdsBlockFour.countCompactAnimation4Gun;
         resId = selectByFormFactor(this.formFactor, otherResId, resId);
         otherResId = ResourceIds2.countCompactStep4;
         TutorialAnimationStep step4 = new TutorialStep.TutorialAnimationStep(resId, otherResId);
         resId = ResourceIdsBlockFour.countCompactAnimation5;
         otherResId = ResourceIds2.countCompactStep5;
         TutorialAnimationStep step5 = new TutorialStep.TutorialAnimationStep(resId, otherResId);
         otherResId = ResourceIdsBlockFour.countCompactAnimation6Idhand;
         resId = ResourceIdsBlockFour.countCompactAnimation6Gun;
         resId = selectByFormFactor(this.formFactor, otherResId, resId);
         otherResId = ResourceIds2.countCompactStep6;
         TutorialAnimationStep step6 = new TutorialStep.TutorialAnimationStep(resId, otherResId);
         otherResId = ResourceIds2.countCompactFinish;
         TutorialFinishStep finishStep = new TutorialStep.TutorialFinishStep(otherResId);
         return new Tutorial(icon, title, summary, description, CollectionsKt.arrayListOf(new TutorialStep[]{step1, step2, step3, step4, step5, step6, finishStep}));
      }
   }

   /**
    * Tutorial gated by IsMoveWith2dBarcodeEnabled. It has 12 animation steps plus the finish step,
    * 13 entries, and only steps 3 and 4 depend on the reader. The rest use a single animation for
    * both.
    */
   public final Tutorial getMoveWith2dBarcode() {
      if (!((Boolean)this.settingsRepository.getSettingValue(Settings.IsMoveWith2dBarcodeEnabled.INSTANCE)).booleanValue()) {
         return null;
      } else {
         int icon = ActionIcons.moveWith2dBarcode;
         int title = ResourceIds2.moveWith2dBarcodeTitle;
         int summary = ResourceIds2.moveWith2dBarcodeSummary;
         int description = ResourceIds2.moveWith2dBarcodeDescription;
         int resId = ResourceIdsBlockFour.moveWith2dBarcodeAnimation1;
         int otherResId = ResourceIds2.moveWith2dBarcodeStep1;
         TutorialAnimationStep step1 = new TutorialStep.TutorialAnimationStep(resId, otherResId);
         resId = ResourceIdsBlockFour.moveWith2dBarcodeAnimation2;
         otherResId = ResourceIds2.moveWith2dBarcodeStep2;
         TutorialAnimationStep step2 = new TutorialStep.TutorialAnimationStep(resId, otherResId);
         // otherResId holds the IDHAND id and resId the GUN id for both reader-dependent steps, so
         // each call passes (otherResId, resId).
         otherResId = ResourceIdsBlockFour.moveWith2dBarcodeAnimation3Idhand;
         resId = ResourceIdsBlockFour.moveWith2dBarcodeAnimation3Gun;
         resId = selectByFormFactor(this.formFactor, otherResId, resId);
         otherResId = ResourceIds2.moveWith2dBarcodeStep3;
         TutorialAnimationStep step3 = new TutorialStep.TutorialAnimationStep(resId, otherResId);
         otherResId = ResourceIdsBlockFour.moveWith2dBarcodeAnimation4Idhand;
         resId = ResourceIdsBlockFour.moveWith2dBarcodeAnimation4Gun;
         resId = selectByFormFactor(this.formFactor, otherResId, resId);
         otherResId = ResourceIds2.moveWith2dBarcodeStep4;
         TutorialAnimationStep step4 = new TutorialStep.TutorialAnimationStep(resId, otherResId);
         resId = ResourceIdsBlockFour.moveWith2dBarcodeAnimation5;
         otherResId = ResourceIds2.moveWith2dBarcodeStep5;
         TutorialAnimationStep step5 = new TutorialStep.TutorialAnimationStep(resId, otherResId);
         resId = ResourceIdsBlockFour.moveWith2dBarcodeAnimation6;
         otherResId = ResourceIds2.moveWith2dBarcodeStep6;
         TutorialAnimationStep step6 = new TutorialStep.TutorialAnimationStep(resId, otherResId);
         resId = ResourceIdsBlockFour.moveWith2dBarcodeAnimation7;
         otherResId = ResourceIds2.moveWith2dBarcodeStep7;
         TutorialAnimationStep step7 = new TutorialStep.TutorialAnimationStep(resId, otherResId);
         resId = ResourceIdsBlockFour.moveWith2dBarcodeAnimation8;
         otherResId = ResourceIds2.moveWith2dBarcodeStep8;
         TutorialAnimationStep step8 = new TutorialStep.TutorialAnimationStep(resId, otherResId);
         resId = ResourceIdsBlockFour.moveWith2dBarcodeAnimation9;
         otherResId = ResourceIds2.moveWith2dBarcodeStep9;
         TutorialAnimationStep step9 = new TutorialStep.TutorialAnimationStep(resId, otherResId);
         resId = ResourceIdsBlockFour.moveWith2dBarcodeAnimation10;
         otherResId = ResourceIds2.moveWith2dBarcodeStep10;
         TutorialAnimationStep step10 = new TutorialStep.TutorialAnimationStep(resId, otherResId);
         resId = ResourceIdsBlockFour.moveWith2dBarcodeAnimation11;
         otherResId = ResourceIds2.moveWith2dBarcodeStep11;
         TutorialAnimationStep step11 = new TutorialStep.TutorialAnimationStep(resId, otherResId);
         otherResId = ResourceIdsBlockFour.moveWith2dBarcodeAnimation12;
         resId = ResourceIds2.moveWith2dBarcodeStep12;
         // In the last animation step the locals are reversed, so the arguments are swapped to
         // keep the animation id first.
         TutorialAnimationStep step12 = new TutorialStep.TutorialAnimationStep(otherResId, resId);
         resId = ResourceIds2.moveWith2dBarcodeFinish;
         TutorialFinishStep finishStep = new TutorialStep.TutorialFinishStep(resId);
         return new Tutorial(icon, title, summary, description, CollectionsKt.arrayListOf(new TutorialStep[]{step1, step2, step3, step4, step5, step6, step7, step8, step9, step10, step11, step12, finishStep}));
      }
   }

   /**
    * Program tutorial, or null when IsProgramEnabled is false. Otherwise the ProgramEncodeMethod
    * setting decides which builder runs.
    */
   public final Tutorial getProgram() {
      // The == test compares against the enum constant. Any other encode method, and a null
      // setting value, therefore falls through to buildLegacyMenu. The encode method is read only
      // after the enable flag is true.
      return ((Boolean)this.settingsRepository.getSettingValue(Settings.IsProgramEnabled.INSTANCE)).booleanValue() ? (ProgramMethod.GS1_DIGITAL_LINK == this.settingsRepository.getSettingValue(Settings.ProgramEncodeMethod.INSTANCE) ? this.buildDigitalLinkMenu() : this.buildLegacyMenu()) : null;
   }

   /**
    * Incoming shipments tutorial, gated by IsIncomingShipmentsEnabled. It has 12 animation steps
    * plus the finish step, 13 entries. Steps 3 through 9 each pick their animation by reader, and
    * steps 1, 2 and 10 to 12 share one animation.
    */
   public final Tutorial getIncomingShipments() {
      if (!((Boolean)this.settingsRepository.getSettingValue(Settings.IsIncomingShipmentsEnabled.INSTANCE)).booleanValue()) {
         return null;
      } else {
         int icon = ActionIcons.incomingShipments;
         int title = ResourceIds2.incomingShipmentsTitle;
         int summary = ResourceIds2.incomingShipmentsSummary;
         int description = ResourceIds2.incomingShipmentsDescription;
         int resId = ResourceIdsBlockFour.incomingShipmentsAnimation1;
         int otherResId = ResourceIds2.incomingShipmentsStep1;
         TutorialAnimationStep step1 = new TutorialStep.TutorialAnimationStep(resId, otherResId);
         resId = ResourceIdsBlockFour.incomingShipmentsAnimation2;
         otherResId = ResourceIds2.incomingShipmentsStep2;
         TutorialAnimationStep step2 = new TutorialStep.TutorialAnimationStep(resId, otherResId);
         // For every reader-dependent step in this method, otherResId is loaded with the IDHAND id
         // and resId with the GUN id. The selected id then overwrites resId before the step text
         // is loaded into otherResId.
         otherResId = ResourceIdsBlockFour.incomingShipmentsAnimation3Idhand;
         resId = ResourceIdsBlockFour.incomingShipmentsAnimation3Gun;
         resId = selectByFormFactor(this.formFactor, otherResId, resId);
         otherResId = ResourceIds2.incomingShipmentsStep3;
         TutorialAnimationStep step3 = new TutorialStep.TutorialAnimationStep(resId, otherResId);
         otherResId = ResourceIdsBlockFour.incomingShipmentsAnimation4Idhand;
         resId = ResourceIdsBlockFour.incomingShipmentsAnimation4Gun;
         resId = selectByFormFactor(this.formFactor, otherResId, resId);
         otherResId = ResourceIds2.incomingShipmentsStep4;
         TutorialAnimationStep step4 = new TutorialStep.TutorialAnimationStep(resId, otherResId);
         resId = ResourceIdsBlockFour.incomingShipmentsAnimation5;
         otherResId = ResourceIds2.incomingShipmentsStep5;
         TutorialAnimationStep step5 = new TutorialStep.TutorialAnimationStep(resId, otherResId);
         otherResId = ResourceIdsBlockFour.incomingShipmentsAnimation6Idhand;
         resId = ResourceIdsBlockFour.incomingShipmentsAnimation6Gun;
         resId = selectByFormFactor(this.formFactor, otherResId, resId);
         otherResId = ResourceIds2.incomingShipmentsStep6;
         TutorialAnimationStep step6 = new TutorialStep.TutorialAnimationStep(resId, otherResId);
         otherResId = ResourceIdsBlockFour.incomingShipmentsAnimation7Idhand;
         resId = ResourceIdsBlockFour.incomingShipmentsAnimation7Gun;
         resId = selectByFormFactor(this.formFactor, otherResId, resId);
         otherResId = ResourceIds2.incomingShipmentsStep7;
         TutorialAnimationStep step7 = new TutorialStep.TutorialAnimationStep(resId, otherResId);
         otherResId = ResourceIdsBlockFour.incomingShipmentsAnimation8Idhand;
         resId = ResourceIdsBlockFour.incomingShipmentsAnimation8Gun;
         resId = selectByFormFactor(this.formFactor, otherResId, resId);
         otherResId = ResourceIds2.incomingShipmentsStep8;
         TutorialAnimationStep step8 = new TutorialStep.TutorialAnimationStep(resId, otherResId);
         otherResId = ResourceIdsBlockFour.incomingShipmentsAnimation9Idhand;
         resId = ResourceIdsBlockFour.incomingShipmentsAnimation9Gun;
         resId = selectByFormFactor(this.formFactor, otherResId, resId);
         otherResId = ResourceIds2.incomingShipmentsStep9;
         TutorialAnimationStep step9 = new TutorialStep.TutorialAnimationStep(resId, otherResId);
         // From step 10 on, one animation serves both readers, with animation in resId and text in
         // otherResId.
         resId = ResourceIdsBlockFour.incomingShipmentsAnimation10;
         otherResId = ResourceIds2.incomingShipmentsStep10;
         TutorialAnimationStep step10 = new TutorialStep.TutorialAnimationStep(resId, otherResId);
         resId = ResourceIdsBlockFour.incomingShipmentsAnimation11;
         otherResId = ResourceIds2.incomingShipmentsStep11;
         TutorialAnimationStep step11 = new TutorialStep.TutorialAnimationStep(resId, otherResId);
         resId = ResourceIdsBlockFour.incomingShipmentsAnimation12;
         otherResId = ResourceIds2.incomingShipmentsStep12;
         TutorialAnimationStep step12 = new TutorialStep.TutorialAnimationStep(resId, otherResId);
         resId = ResourceIds2.incomingShipmentsFinish;
         TutorialFinishStep finishStep = new TutorialStep.TutorialFinishStep(resId);
         return new Tutorial(icon, title, summary, description, CollectionsKt.arrayListOf(new TutorialStep[]{step1, step2, step3, step4, step5, step6, step7, step8, step9, step10, step11, step12, finishStep}));
      }
   }

   /**
    * Identify tutorial, gated by IsIdentifyEnabled. It has 5 animation steps plus the finish step,
    * 6 entries, and steps 2, 3 and 5 choose their animation by reader.
    */
   public final Tutorial getIdentify() {
      if (!((Boolean)this.settingsRepository.getSettingValue(Settings.IsIdentifyEnabled.INSTANCE)).booleanValue()) {
         return null;
      } else {
         int icon = ActionIcons.identify;
         int title = ResourceIds2.identifyTitle;
         int summary = ResourceIds2.identifySummary;
         int description = ResourceIds2.identifyDescription;
         int resId = ResourceIdsBlockFour.identifyAnimation1;
         int otherResId = ResourceIds2.identifyStep1;
         TutorialAnimationStep step1 = new TutorialStep.TutorialAnimationStep(resId, otherResId);
         // Step 2 loads IDHAND into resId and GUN into otherResId, and step 3 does the reverse.
         // Each call still passes the IDHAND id first.
         resId = ResourceIdsBlockFour.identifyAnimation2Idhand;
         otherResId = ResourceIdsBlockFour.identifyAnimation2Gun;
         resId = selectByFormFactor(this.formFactor, resId, otherResId);
         otherResId = ResourceIds2.identifyStep2;
         TutorialAnimationStep step2 = new TutorialStep.TutorialAnimationStep(resId, otherResId);
         otherResId = ResourceIdsBlockFour.identifyAnimation3Idhand;
         resId = ResourceIdsBlockFour.identifyAnimation3Gun;
         resId = selectByFormFactor(this.formFactor, otherResId, resId);
         otherResId = ResourceIds2.identifyStep3;
         TutorialAnimationStep step3 = new TutorialStep.TutorialAnimationStep(resId, otherResId);
         otherResId = ResourceIdsBlockFour.identifyAnimation4;
         resId = ResourceIds2.identifyStep4;
         // The locals are reversed for step 4, so the constructor gets (otherResId, resId) to keep
         // the animation first.
         TutorialAnimationStep step4 = new TutorialStep.TutorialAnimationStep(otherResId, resId);
         otherResId = ResourceIdsBlockFour.identifyAnimation5Idhand;
         resId = ResourceIdsBlockFour.identifyAnimation5Gun;
         resId = selectByFormFactor(this.formFactor, otherResId, resId);
         otherResId = ResourceIds2.identifyStep5;
         TutorialAnimationStep step5 = new TutorialStep.TutorialAnimationStep(resId, otherResId);
         otherResId = ResourceIds2.identifyFinish;
         TutorialFinishStep finishStep = new TutorialStep.TutorialFinishStep(otherResId);
         return new Tutorial(icon, title, summary, description, CollectionsKt.arrayListOf(new TutorialStep[]{step1, step2, step3, step4, step5, finishStep}));
      }
   }

   /**
    * Destroy tutorial, gated by IsDestroyEnabled. It has 6 animation steps plus the finish step, 7
    * entries, and steps 2, 3 and 5 choose their animation by reader.
    */
   public final Tutorial getDestroy() {
      if (!((Boolean)this.settingsRepository.getSettingValue(Settings.IsDestroyEnabled.INSTANCE)).booleanValue()) {
         return null;
      } else {
         int icon = ActionIcons.destroy;
         int title = ResourceIds2.destroyTitle;
         int summary = ResourceIds2.destroySummary;
         int description = ResourceIds2.destroyDescription;
         int resId = ResourceIdsBlockFour.destroyAnimation1;
         int otherResId = ResourceIds2.destroyStep1;
         TutorialAnimationStep step1 = new TutorialStep.TutorialAnimationStep(resId, otherResId);
         // Step 2 keeps IDHAND in resId and GUN in otherResId. Steps 3 and 5 swap which local
         // holds which, so each call's argument order follows the locals.
         resId = ResourceIdsBlockFour.destroyAnimation2Idhand;
         otherResId = ResourceIdsBlockFour.destroyAnimation2Gun;
         resId = selectByFormFactor(this.formFactor, resId, otherResId);
         otherResId = ResourceIds2.destroyStep2;
         TutorialAnimationStep step2 = new TutorialStep.TutorialAnimationStep(resId, otherResId);
         otherResId = ResourceIdsBlockFour.destroyAnimation3Idhand;
         resId = ResourceIdsBlockFour.destroyAnimation3Gun;
         resId = selectByFormFactor(this.formFactor, otherResId, resId);
         otherResId = ResourceIds2.destroyStep3;
         TutorialAnimationStep step3 = new TutorialStep.TutorialAnimationStep(resId, otherResId);
         resId = ResourceIdsBlockFour.destroyAnimation4;
         otherResId = ResourceIds2.destroyStep4;
         TutorialAnimationStep step4 = new TutorialStep.TutorialAnimationStep(resId, otherResId);
         otherResId = ResourceIdsBlockFour.destroyAnimation5Idhand;
         resId = ResourceIdsBlockFour.destroyAnimation5Gun;
         resId = selectByFormFactor(this.formFactor, otherResId, resId);
         otherResId = ResourceIds2.destroyStep5;
         TutorialAnimationStep step5 = new TutorialStep.TutorialAnimationStep(resId, otherResId);
         resId = ResourceIdsBlockFour.destroyAnimation6;
         otherResId = ResourceIds2.destroyStep6;
         TutorialAnimationStep step6 = new TutorialStep.TutorialAnimationStep(resId, otherResId);
         otherResId = ResourceIds2.destroyFinish;
         TutorialFinishStep finishStep = new TutorialStep.TutorialFinishStep(otherResId);
         return new Tutorial(icon, title, summary, description, CollectionsKt.arrayListOf(new TutorialStep[]{step1, step2, step3, step4, step5, step6, finishStep}));
      }
   }

   /**
    * Full count tutorial, and the longest here: 16 animation steps plus the finish step, 17
    * entries. It shares the IsCountEnabled gate with getCountCompact. Steps 5 to 10 and step 13
    * pick their animation by reader.
    */
   public final Tutorial getCount() {
      if (!((Boolean)this.settingsRepository.getSettingValue(Settings.IsCountEnabled.INSTANCE)).booleanValue()) {
         return null;
      } else {
         int icon = ActionIcons.count;
         int title = ResourceIds2.countTitle;
         int summary = ResourceIds2.countSummary;
         int description = ResourceIds2.countDescription;
         int resId = ResourceIdsBlockFour.countAnimation1;
         int otherResId = ResourceIds2.countStep1;
         TutorialAnimationStep step1 = new TutorialStep.TutorialAnimationStep(resId, otherResId);
         resId = ResourceIdsBlockFour.countAnimation2;
         otherResId = ResourceIds2.countStep2;
         TutorialAnimationStep step2 = new TutorialStep.TutorialAnimationStep(resId, otherResId);
         resId = ResourceIdsBlockFour.countAnimation3;
         otherResId = ResourceIds2.countStep3;
         TutorialAnimationStep step3 = new TutorialStep.TutorialAnimationStep(resId, otherResId);
         resId = ResourceIdsBlockFour.countAnimation4;
         otherResId = ResourceIds2.countStep4;
         TutorialAnimationStep step4 = new TutorialStep.TutorialAnimationStep(resId, otherResId);
         // Each reader-dependent step loads IDHAND into otherResId and GUN into resId, then writes
         // the selection back into resId. With a GUN reader, step 5 uses countAnimation5Gun.
         otherResId = ResourceIdsBlockFour.countAnimation5Idhand;
         resId = ResourceIdsBlockFour.countAnimation5Gun;
         resId = selectByFormFactor(this.formFactor, otherResId, resId);
         otherResId = ResourceIds2.countStep5;
         TutorialAnimationStep step5 = new TutorialStep.TutorialAnimationStep(resId, otherResId);
         otherResId = ResourceIdsBlockFour.countAnimation6Idhand;
         resId = ResourceIdsBlockFour.countAnimation6Gun;
         resId = selectByFormFactor(this.formFactor, otherResId, resId);
         otherResId = ResourceIds2.countStep6;
         TutorialAnimationStep step6 = new TutorialStep.TutorialAnimationStep(resId, otherResId);
         otherResId = ResourceIdsBlockFour.countAnimation7Idhand;
         resId = ResourceIdsBlockFour.countAnimation7Gun;
         resId = selectByFormFactor(this.formFactor, otherResId, resId);
         otherResId = ResourceIds2.countStep7;
         TutorialAnimationStep step7 = new TutorialStep.TutorialAnimationStep(resId, otherResId);
         otherResId = ResourceIdsBlockFour.countAnimation8Idhand;
         resId = ResourceIdsBlockFour.countAnimation8Gun;
         resId = selectByFormFactor(this.formFactor, otherResId, resId);
         otherResId = ResourceIds2.countStep8;
         TutorialAnimationStep step8 = new TutorialStep.TutorialAnimationStep(resId, otherResId);
         otherResId = ResourceIdsBlockFour.countAnimation9Idhand;
         resId = ResourceIdsBlockFour.countAnimation9Gun;
         resId = selectByFormFactor(this.formFactor, otherResId, resId);
         otherResId = ResourceIds2.countStep9;
         TutorialAnimationStep step9 = new TutorialStep.TutorialAnimationStep(resId, otherResId);
         otherResId = ResourceIdsBlockFour.countAnimation10Idhand;
         resId = ResourceIdsBlockFour.countAnimation10Gun;
         resId = selectByFormFactor(this.formFactor, otherResId, resId);
         otherResId = ResourceIds2.countStep10;
         TutorialAnimationStep step10 = new TutorialStep.TutorialAnimationStep(resId, otherResId);
         otherResId = ResourceIdsBlockFour.countAnimation11;
         resId = ResourceIds2.countStep11;
         // Steps 11, 12, 14, 15 and 16 hold the animation in otherResId and the text in resId,
         // hence the swapped constructor arguments.
         TutorialAnimationStep step11 = new TutorialStep.TutorialAnimationStep(otherResId, resId);
         otherResId = ResourceIdsBlockFour.countAnimation12;
         resId = ResourceIds2.countStep12;
         TutorialAnimationStep step12 = new TutorialStep.TutorialAnimationStep(otherResId, resId);
         otherResId = ResourceIdsBlockFour.countAnimation13Idhand;
         resId = ResourceIdsBlockFour.countAnimation13Gun;
         resId = selectByFormFactor(this.formFactor, otherResId, resId);
         otherResId = ResourceIds2.countStep13;
         TutorialAnimationStep step13 = new TutorialStep.TutorialAnimationStep(resId, otherResId);
         otherResId = ResourceIdsBlockFour.countAnimation14;
         resId = ResourceIds2.countStep14;
         TutorialAnimationStep step14 = new TutorialStep.TutorialAnimationStep(otherResId, resId);
         otherResId = ResourceIdsBlockFour.countAnimation15;
         resId = ResourceIds2.countStep15;
         TutorialAnimationStep step15 = new TutorialStep.TutorialAnimationStep(otherResId, resId);
         otherResId = ResourceIdsBlockFour.countAnimation16;
         resId = ResourceIds2.countStep16;
         TutorialAnimationStep step16 = new TutorialStep.TutorialAnimationStep(otherResId, resId);
         resId = ResourceIds2.countFinish;
         // Finish step with only the count finish text.
         TutorialFinishStep finishStep = new TutorialStep.TutorialFinishStep(resId);
         return new Tutorial(icon, title, summary, description, CollectionsKt.arrayListOf(new TutorialStep[]{step1, step2, step3, step4, step5, step6, step7, step8, step9, step10, step11, step12, step13, step14, step15, step16, finishStep}));
      }
   }

   /**
    * Program tutorial for the GS1 Digital Link encode method, reached only from getProgram after
    * the enable check. It uses the same icon and header texts as buildLegacyMenu but step texts 1
    * to 6, 8 and 9: 8 animation steps plus the finish step, 9 entries. programStep7 and its
    * animations are not used here.
    */
   private final Tutorial buildDigitalLinkMenu() {
      int icon = ActionIcons.program;
      int title = ResourceIds2.programTitle;
      int summary = ResourceIds2.programSummary;
      int description = ResourceIds2.programDescription;
      int animationId = ResourceIdsBlockFour.programAnimation1;
      int stepTextId = ResourceIds2.programStep1;
      TutorialAnimationStep step = new TutorialStep.TutorialAnimationStep(animationId, stepTextId);
      // The ids go straight into selectByFormFactor, IDHAND first and GUN second, so no local role
      // swapping is involved. Steps 2 to 6 and 8 are reader-dependent.
      animationId = selectByFormFactor(this.formFactor, ResourceIdsBlockFour.programAnimation2Idhand, ResourceIdsBlockFour.programAnimation2Gun);
      stepTextId = ResourceIds2.programStep2;
      TutorialAnimationStep animationStep = new TutorialStep.TutorialAnimationStep(animationId, stepTextId);
      animationId = selectByFormFactor(this.formFactor, ResourceIdsBlockFour.programAnimation3Idhand, ResourceIdsBlockFour.programAnimation3Gun);
      stepTextId = ResourceIds2.programStep3;
      TutorialAnimationStep animationStep2 = new TutorialStep.TutorialAnimationStep(animationId, stepTextId);

      animationId = selectByFormFactor(this.formFactor, ResourceIdsBlockFour.programAnimation4Idhand, ResourceIdsBlockFour.programAnimation4Gun);
      stepTextId = ResourceIds2.programStep4;
      TutorialAnimationStep animationStep3 = new TutorialStep.TutorialAnimationStep(animationId, stepTextId);

      animationId = selectByFormFactor(this.formFactor, ResourceIdsBlockFour.programAnimation5Idhand, ResourceIdsBlockFour.programAnimation5Gun);
      stepTextId = ResourceIds2.programStep5;
      TutorialAnimationStep animationStep4 = new TutorialStep.TutorialAnimationStep(animationId, stepTextId);

      animationId = selectByFormFactor(this.formFactor, ResourceIdsBlockFour.programAnimation6Idhand, ResourceIdsBlockFour.programAnimation6Gun);
      stepTextId = ResourceIds2.programStep6;
      TutorialAnimationStep animationStep5 = new TutorialStep.TutorialAnimationStep(animationId, stepTextId);

      // Step numbering jumps from 6 to 8. The animation and the text both use index 8, so they
      // stay paired.
      animationId = selectByFormFactor(this.formFactor, ResourceIdsBlockFour.programAnimation8Idhand, ResourceIdsBlockFour.programAnimation8Gun);
      stepTextId = ResourceIds2.programStep8;
      TutorialAnimationStep animationStep6 = new TutorialStep.TutorialAnimationStep(animationId, stepTextId);

      // Step 9 uses one animation for both readers.
      animationId = ResourceIdsBlockFour.programAnimation9;
      stepTextId = ResourceIds2.programStep9;
      TutorialAnimationStep animationStep7 = new TutorialStep.TutorialAnimationStep(animationId, stepTextId);

      int finishStringRid = ResourceIds2.programFinish;
      TutorialFinishStep finishStep8 = new TutorialStep.TutorialFinishStep(finishStringRid);
      // The 9 entries are in display order, with the finish step last. The local names are offset
      // by one from the step numbers they hold.
      return new Tutorial(
              icon,
              title,
              summary,
              description,
              CollectionsKt.arrayListOf(new TutorialStep[]{
                      step,
                      animationStep,
                      animationStep2,
                      animationStep3,
                      animationStep4,
                      animationStep5,
                      animationStep6,
                      animationStep7,
                      finishStep8
              })
      );

   }

      /**
       * Program tutorial for any encode method other than GS1 Digital Link. It uses step texts 1
       * to 4, 6, 7 and 9: 7 animation steps plus the finish step, 8 entries. Compared with
       * buildDigitalLinkMenu it omits steps 5 and 8 and adds step 7, and steps 2, 3, 4, 6 and 7
       * choose by reader.
       */
      private final Tutorial buildLegacyMenu() {
         int icon = ActionIcons.program;
         int title = ResourceIds2.programTitle;
         int summary = ResourceIds2.programSummary;
         int description = ResourceIds2.programDescription;
         int animationId = ResourceIdsBlockFour.programAnimation1;
         int stepTextId = ResourceIds2.programStep1;
         TutorialAnimationStep step = new TutorialStep.TutorialAnimationStep(animationId, stepTextId);
         // Steps 1 to 4 match buildDigitalLinkMenu exactly, so the two program tutorials diverge
         // only after step 4.
         animationId = selectByFormFactor(this.formFactor, ResourceIdsBlockFour.programAnimation2Idhand, ResourceIdsBlockFour.programAnimation2Gun);
         stepTextId = ResourceIds2.programStep2;
         TutorialAnimationStep animationStep = new TutorialStep.TutorialAnimationStep(animationId, stepTextId);
         animationId = selectByFormFactor(this.formFactor, ResourceIdsBlockFour.programAnimation3Idhand, ResourceIdsBlockFour.programAnimation3Gun);
         stepTextId = ResourceIds2.programStep3;
         TutorialAnimationStep animationStep2 = new TutorialStep.TutorialAnimationStep(animationId, stepTextId);

         animationId = selectByFormFactor(this.formFactor, ResourceIdsBlockFour.programAnimation4Idhand, ResourceIdsBlockFour.programAnimation4Gun);
         stepTextId = ResourceIds2.programStep4;
         TutorialAnimationStep animationStep3 = new TutorialStep.TutorialAnimationStep(animationId, stepTextId);

         // After step 4 this goes straight to step 6, with animation 6 and text 6 kept together.
         animationId = selectByFormFactor(this.formFactor, ResourceIdsBlockFour.programAnimation6Idhand, ResourceIdsBlockFour.programAnimation6Gun);
         stepTextId = ResourceIds2.programStep6;
         TutorialAnimationStep animationStep4 = new TutorialStep.TutorialAnimationStep(animationId, stepTextId);

         // Step 7 exists only in this builder. Its animation still depends on the reader.
         animationId = selectByFormFactor(this.formFactor, ResourceIdsBlockFour.programAnimation7Idhand, ResourceIdsBlockFour.programAnimation7Gun);
         stepTextId = ResourceIds2.programStep7;
         TutorialAnimationStep animationStep5 = new TutorialStep.TutorialAnimationStep(animationId, stepTextId);

         // Step 9 shares its single animation and text with the digital link builder.
         animationId = ResourceIdsBlockFour.programAnimation9;
         stepTextId = ResourceIds2.programStep9;
         TutorialAnimationStep animationStep6 = new TutorialStep.TutorialAnimationStep(animationId, stepTextId);

         int finishStringRid = ResourceIds2.programFinish;
         TutorialFinishStep finishStep7 = new TutorialStep.TutorialFinishStep(finishStringRid);
         // The 8 entries are in display order, with the finish step last.
         return new Tutorial(
                 icon,
                 title,
                 summary,
                 description,
                 CollectionsKt.arrayListOf(new TutorialStep[]{
                         step,
                         animationStep,
                         animationStep2,
                         animationStep3,
                         animationStep4,
                         animationStep5,
                         animationStep6,
                         finishStep7
                 })
         );

      }
   }
