/*
 * Builds the step-by-step tutorials for the app's features, with one public provider function per
 * feature that returns null when that feature's setting is off. Every tutorial pairs a drawable,
 * three string resources and an ordered step list that ends in one TutorialFinishStep. Steps that
 * have two variants go through animation(), which picks the idhand or gun raw resource from the
 * form factor fixed at construction, and the other steps use one resource for both. Settings are
 * read on every call, and each call builds a new Tutorial, so the result follows the settings at
 * call time.
 */
package com.galneto.retail.dravavex.tutorial.provider

import com.galneto.retail.domain.program.model.ProgramMethod
import com.galneto.retail.domain.settings.SettingsRepository
import com.galneto.retail.domain.settings.model.Settings
import androidx.annotation.RawRes
import androidx.annotation.VisibleForTesting
import com.galneto.retail.dravavex.R
import com.galneto.retail.dravavex.devices.domain.RfidReaderCommon
import app.tutorial.Tutorial
import app.tutorial.TutorialStep
import app.tutorial.TutorialStep.TutorialAnimationStep
import app.tutorial.TutorialStep.TutorialFinishStep

/**
 * Takes two inputs: settingsRepository, which supplies the feature gates and the program encode
 * method, and the reader form factor.
 */
class TutorialProvider(rfidReaderFormFactor: RfidReaderCommon.FormFactor,
                       private val settingsRepository: SettingsRepository) {

    /**
     * Set once from the constructor, so a provider always renders for one form factor; showing the
     * other variant needs a new TutorialProvider.
     */
    private val formFactor = rfidReaderFormFactor

    /**
     * Returns null exactly when provideCountTutorial does, so the two count tutorials appear or
     * vanish together. It has seven steps: six animations, then the finish step. Pages 10, 40 and
     * 60 swap by form factor, while 20, 30 and 50 use one resource for both.
     */
    fun provideTeamCountTutorial(): Tutorial? {
        // bundle with Regular Count, so we use the setting for Regular Count here
        if (!settingsRepository[Settings.IsCountEnabled]) {
            // Returning null rather than an empty tutorial lets the caller's filterNotNull drop it
            // from the list.
            return null
        }

        return Tutorial(
                R.drawable.hub_count,
                R.string.tutorials_team_count_title,
                R.string.tutorials_team_count_short_description,
                R.string.tutorials_team_count_long_description,
                ArrayList<TutorialStep>().apply {
                    // For a GUN reader this resolves to tutorial_teamcount_page10_gun, and for
                    // IDHAND to tutorial_teamcount_page10_idhand.
                    add(TutorialAnimationStep(animation(formFactor, R.raw.tutorial_teamcount_page10_idhand, R.raw.tutorial_teamcount_page10_gun), R.string.tutorials_team_count_page10_explanation))
                    add(TutorialAnimationStep(R.raw.tutorial_teamcount_page20, R.string.tutorials_team_count_page20_explanation))
                    add(TutorialAnimationStep(R.raw.tutorial_teamcount_page30, R.string.tutorials_team_count_page30_explanation))
                    add(TutorialAnimationStep(animation(formFactor, R.raw.tutorial_teamcount_page40_idhand, R.raw.tutorial_teamcount_page40_gun), R.string.tutorials_team_count_page40_explanation))
                    add(TutorialAnimationStep(R.raw.tutorial_teamcount_page50, R.string.tutorials_team_count_page50_explanation))
                    add(TutorialAnimationStep(animation(formFactor, R.raw.tutorial_teamcount_page60_idhand, R.raw.tutorial_teamcount_page60_gun), R.string.tutorials_team_count_page60_explanation))
                    // TutorialFinishStep takes only a string and no animation, and each tutorial
                    // here ends with exactly one.
                    add(TutorialFinishStep(R.string.tutorials_team_count_motivational_joke))
                })
    }

    /**
     * The longest tutorial, with sixteen animation steps plus the finish step. Pages 50 to 100 and
     * page 130 vary by form factor. Pages 10 to 40, 110, 120 and 140 to 160 use one resource for
     * both readers.
     */
    fun provideCountTutorial(): Tutorial? {
        if (!settingsRepository[Settings.IsCountEnabled]) {
            return null
        }

        return Tutorial(
                R.drawable.hub_count,
                R.string.tutorials_count_title,
                R.string.tutorials_count_short_description,
                R.string.tutorials_count_long_description,
                ArrayList<TutorialStep>().apply {
                    // Steps are added in the order of the page numbers in their resource names, so
                    // a new page has to be added at the matching position in this block.
                    add(TutorialAnimationStep(R.raw.tutorial_count_page10, R.string.tutorials_count_page10_explanation))
                    add(TutorialAnimationStep(R.raw.tutorial_count_page20, R.string.tutorials_count_page20_explanation))
                    add(TutorialAnimationStep(R.raw.tutorial_count_page30, R.string.tutorials_count_page30_explanation))
                    add(TutorialAnimationStep(R.raw.tutorial_count_page40, R.string.tutorials_count_page40_explanation))
                    add(TutorialAnimationStep(animation(formFactor, R.raw.tutorial_count_page50_idhand, R.raw.tutorial_count_page50_gun), R.string.tutorials_count_page50_explanation))
                    add(TutorialAnimationStep(animation(formFactor, R.raw.tutorial_count_page60_idhand, R.raw.tutorial_count_page60_gun), R.string.tutorials_count_page60_explanation))
                    add(TutorialAnimationStep(animation(formFactor, R.raw.tutorial_count_page70_idhand, R.raw.tutorial_count_page70_gun), R.string.tutorials_count_page70_explanation))
                    add(TutorialAnimationStep(animation(formFactor, R.raw.tutorial_count_page80_idhand, R.raw.tutorial_count_page80_gun), R.string.tutorials_count_page80_explanation))
                    add(TutorialAnimationStep(animation(formFactor, R.raw.tutorial_count_page90_idhand, R.raw.tutorial_count_page90_gun), R.string.tutorials_count_page90_explanation))
                    add(TutorialAnimationStep(animation(formFactor, R.raw.tutorial_count_page100_idhand, R.raw.tutorial_count_page100_gun), R.string.tutorials_count_page100_explanation))
                    add(TutorialAnimationStep(R.raw.tutorial_count_page110, R.string.tutorials_count_page110_explanation))
                    add(TutorialAnimationStep(R.raw.tutorial_count_page120, R.string.tutorials_count_page120_explanation))
                    add(TutorialAnimationStep(animation(formFactor, R.raw.tutorial_count_page130_idhand, R.raw.tutorial_count_page130_gun), R.string.tutorials_count_page130_explanation))
                    add(TutorialAnimationStep(R.raw.tutorial_count_page140, R.string.tutorials_count_page140_explanation))
                    add(TutorialAnimationStep(R.raw.tutorial_count_page150, R.string.tutorials_count_page150_explanation))
                    add(TutorialAnimationStep(R.raw.tutorial_count_page160, R.string.tutorials_count_page160_explanation))
                    add(TutorialFinishStep(R.string.tutorials_count_motivational_joke))
                })
    }

    /**
     * Gated by Settings.IsDestroyEnabled alone. It has six animation steps plus the finish step.
     * Pages 20, 30 and 50 depend on the form factor, and pages 10, 40 and 60 do not.
     */
    fun provideDestroyTutorial(): Tutorial? {
        if (!settingsRepository[Settings.IsDestroyEnabled]) {
            return null
        }

        return Tutorial(
                R.drawable.hub_destroy,
                R.string.tutorials_destroy_title,
                R.string.tutorials_destroy_short_description,
                R.string.tutorials_destroy_long_description,
                ArrayList<TutorialStep>().apply {
                    add(TutorialAnimationStep(R.raw.tutorial_destroy_page10, R.string.tutorials_destroy_page10_explanation))
                    add(TutorialAnimationStep(animation(formFactor, R.raw.tutorial_destroy_page20_idhand, R.raw.tutorial_destroy_page20_gun), R.string.tutorials_destroy_page20_explanation))
                    add(TutorialAnimationStep(animation(formFactor, R.raw.tutorial_destroy_page30_idhand, R.raw.tutorial_destroy_page30_gun), R.string.tutorials_destroy_page30_explanation))
                    add(TutorialAnimationStep(R.raw.tutorial_destroy_page40, R.string.tutorials_destroy_page40_explanation))
                    add(TutorialAnimationStep(animation(formFactor, R.raw.tutorial_destroy_page50_idhand, R.raw.tutorial_destroy_page50_gun), R.string.tutorials_destroy_page50_explanation))
                    add(TutorialAnimationStep(R.raw.tutorial_destroy_page60, R.string.tutorials_destroy_page60_explanation))
                    add(TutorialFinishStep(R.string.tutorials_destroy_motivational_joke))
                })
    }

    /**
     * Gated by Settings.IsIdentifyEnabled. It has five animation steps plus the finish step, with
     * pages 20, 30 and 50 chosen by form factor and pages 10 and 40 shared.
     */
    fun provideIdentifyTutorial(): Tutorial? {
        if (!settingsRepository[Settings.IsIdentifyEnabled]) {
            return null
        }

        return Tutorial(
                R.drawable.hub_identify,
                R.string.tutorials_identify_title,
                R.string.tutorials_identify_short_description,
                R.string.tutorials_identify_long_description,
                ArrayList<TutorialStep>().apply {
                    add(TutorialAnimationStep(R.raw.tutorial_identify_page10, R.string.tutorials_identify_page10_explanation))
                    add(TutorialAnimationStep(animation(formFactor, R.raw.tutorial_identify_page20_idhand, R.raw.tutorial_identify_page20_gun), R.string.tutorials_identify_page20_explanation))
                    add(TutorialAnimationStep(animation(formFactor, R.raw.tutorial_identify_page30_idhand, R.raw.tutorial_identify_page30_gun), R.string.tutorials_identify_page30_explanation))
                    add(TutorialAnimationStep(R.raw.tutorial_identify_page40, R.string.tutorials_identify_page40_explanation))
                    add(TutorialAnimationStep(animation(formFactor, R.raw.tutorial_identify_page50_idhand, R.raw.tutorial_identify_page50_gun), R.string.tutorials_identify_page50_explanation))
                    add(TutorialFinishStep(R.string.tutorials_identify_motivational_joke))
                })
    }

    /**
     * The encode method setting is read only after the program feature is found enabled. Both
     * variants share the icon, the title, the descriptions and the finish step, and they differ
     * only in their animation steps.
     */
    fun provideProgramTutorial(): Tutorial? {
        if (!settingsRepository[Settings.IsProgramEnabled]) {
            return null
        }

        val method = settingsRepository[Settings.ProgramEncodeMethod]

        // The constant is on the left, so any other method value, including null if the setting
        // allows it, falls through to programTutorial.
        return if (ProgramMethod.GS1_DIGITAL_LINK == method) {
            gs1ProgramTutorial()
        } else programTutorial()
    }

    /**
     * Not gated itself; it is reached only through provideProgramTutorial after the enabled check.
     * It has eight animation steps plus the finish step. Compared with programTutorial, it inserts
     * page 45 after page 40 and shows page 65 where that one shows page 60. Pages 20 to 65 vary by
     * form factor; pages 10 and 70 do not.
     */
    private fun gs1ProgramTutorial(): Tutorial {
        return Tutorial(
                R.drawable.hub_label_program,
                R.string.tutorials_program_title,
                R.string.tutorials_program_short_description,
                R.string.tutorials_program_long_description,
                ArrayList<TutorialStep>().apply {
                    add(TutorialAnimationStep(R.raw.tutorial_program_page10, R.string.tutorials_program_page10_explanation))
                    add(TutorialAnimationStep(animation(formFactor, R.raw.tutorial_program_page20_idhand, R.raw.tutorial_program_page20_gun), R.string.tutorials_program_page20_explanation))
                    add(TutorialAnimationStep(animation(formFactor, R.raw.tutorial_program_page30_idhand, R.raw.tutorial_program_page30_gun), R.string.tutorials_program_page30_explanation))
                    add(TutorialAnimationStep(animation(formFactor, R.raw.tutorial_program_page40_idhand, R.raw.tutorial_program_page40_gun), R.string.tutorials_program_page40_explanation))
                    add(TutorialAnimationStep(animation(formFactor, R.raw.tutorial_program_page45_idhand, R.raw.tutorial_program_page45_gun), R.string.tutorials_program_page45_explanation))
                    add(TutorialAnimationStep(animation(formFactor, R.raw.tutorial_program_page50_idhand, R.raw.tutorial_program_page50_gun), R.string.tutorials_program_page50_explanation))
                    add(TutorialAnimationStep(animation(formFactor, R.raw.tutorial_program_page65_idhand, R.raw.tutorial_program_page65_gun), R.string.tutorials_program_page65_explanation))
                    add(TutorialAnimationStep(R.raw.tutorial_program_page70, R.string.tutorials_program_page70_explanation))
                    add(TutorialFinishStep(R.string.tutorials_program_motivational_joke))
                })
    }

    /**
     * Used for every encode method except GS1_DIGITAL_LINK. It has seven animation steps plus the
     * finish step. It reuses gs1ProgramTutorial's resources for pages 10 to 50 and 70, so only
     * page 60 is its own. Pages 20 to 60 vary by form factor.
     */
    private fun programTutorial(): Tutorial {
        return Tutorial(
                R.drawable.hub_label_program,
                R.string.tutorials_program_title,
                R.string.tutorials_program_short_description,
                R.string.tutorials_program_long_description,
                ArrayList<TutorialStep>().apply {
                    add(TutorialAnimationStep(R.raw.tutorial_program_page10, R.string.tutorials_program_page10_explanation))
                    add(TutorialAnimationStep(animation(formFactor, R.raw.tutorial_program_page20_idhand, R.raw.tutorial_program_page20_gun), R.string.tutorials_program_page20_explanation))
                    add(TutorialAnimationStep(animation(formFactor, R.raw.tutorial_program_page30_idhand, R.raw.tutorial_program_page30_gun), R.string.tutorials_program_page30_explanation))
                    add(TutorialAnimationStep(animation(formFactor, R.raw.tutorial_program_page40_idhand, R.raw.tutorial_program_page40_gun), R.string.tutorials_program_page40_explanation))
                    add(TutorialAnimationStep(animation(formFactor, R.raw.tutorial_program_page50_idhand, R.raw.tutorial_program_page50_gun), R.string.tutorials_program_page50_explanation))
                    add(TutorialAnimationStep(animation(formFactor, R.raw.tutorial_program_page60_idhand, R.raw.tutorial_program_page60_gun), R.string.tutorials_program_page60_explanation))
                    add(TutorialAnimationStep(R.raw.tutorial_program_page70, R.string.tutorials_program_page70_explanation))
                    add(TutorialFinishStep(R.string.tutorials_program_motivational_joke))
                })
    }

    /**
     * Gated by Settings.IsIncomingShipmentsEnabled. It has twelve animation steps plus the finish
     * step. Pages 30, 40 and 60 to 90 vary by form factor, while pages 10, 20, 50 and 100 to 120
     * use one resource.
     */
    fun provideReceiveTutorial(): Tutorial? {
        if (!settingsRepository[Settings.IsIncomingShipmentsEnabled]) {
            return null
        }

        return Tutorial(
                R.drawable.hub_receive_shipment,
                R.string.tutorials_receive_title,
                R.string.tutorials_receive_short_description,
                R.string.tutorials_receive_long_description,
                ArrayList<TutorialStep>().apply {
                    add(TutorialAnimationStep(R.raw.tutorial_receive_page10, R.string.tutorials_receive_page10_explanation))
                    add(TutorialAnimationStep(R.raw.tutorial_receive_page20, R.string.tutorials_receive_page20_explanation))
                    add(TutorialAnimationStep(animation(formFactor, R.raw.tutorial_receive_page30_idhand, R.raw.tutorial_receive_page30_gun), R.string.tutorials_receive_page30_explanation))
                    add(TutorialAnimationStep(animation(formFactor, R.raw.tutorial_receive_page40_idhand, R.raw.tutorial_receive_page40_gun), R.string.tutorials_receive_page40_explanation))
                    add(TutorialAnimationStep(R.raw.tutorial_receive_page50, R.string.tutorials_receive_page50_explanation))
                    add(TutorialAnimationStep(animation(formFactor, R.raw.tutorial_receive_page60_idhand, R.raw.tutorial_receive_page60_gun), R.string.tutorials_receive_page60_explanation))
                    add(TutorialAnimationStep(animation(formFactor, R.raw.tutorial_receive_page70_idhand, R.raw.tutorial_receive_page70_gun), R.string.tutorials_receive_page70_explanation))
                    add(TutorialAnimationStep(animation(formFactor, R.raw.tutorial_receive_page80_idhand, R.raw.tutorial_receive_page80_gun), R.string.tutorials_receive_page80_explanation))
                    add(TutorialAnimationStep(animation(formFactor, R.raw.tutorial_receive_page90_idhand, R.raw.tutorial_receive_page90_gun), R.string.tutorials_receive_page90_explanation))
                    add(TutorialAnimationStep(R.raw.tutorial_receive_page100, R.string.tutorials_receive_page100_explanation))
                    add(TutorialAnimationStep(R.raw.tutorial_receive_page110, R.string.tutorials_receive_page110_explanation))
                    add(TutorialAnimationStep(R.raw.tutorial_receive_page120, R.string.tutorials_receive_page120_explanation))
                    add(TutorialFinishStep(R.string.tutorials_receive_motivational_joke))
                })
    }
}

/**
 * Picks the animation resource that matches this reader form factor.
 */
@VisibleForTesting
@RawRes
fun animation(
    formFactor: RfidReaderCommon.FormFactor,
    @RawRes idhandAnimation: Int,
    @RawRes gunAnimation: Int
) = when (formFactor) {
    // The when has no else branch, so it compiles only while GUN and IDHAND cover every
    // FormFactor, and a new constant will not compile until it gets a branch here. For example,
    // animation(GUN, R.raw.tutorial_count_page50_idhand, R.raw.tutorial_count_page50_gun) returns
    // the gun resource.
    RfidReaderCommon.FormFactor.GUN -> gunAnimation
    RfidReaderCommon.FormFactor.IDHAND -> idhandAnimation
}
