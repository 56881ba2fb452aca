/*
 * Three version strings published together by the step-one view model.
 */
package com.galneto.retail.dravavex.register.onboarding.step1

data class OnboardingStep1UIModel(val versionName: String, val testVersion: String, val versionCode: String)
