/*
 * Describes each onboarding step as an enum constant that pairs a smartphone drawable and a tablet
 * drawable with a title string, a description string and a visibility value for a frame.
 */
package it.taldelix.android.model

import android.view.View

import it.taldelix.android.activities.R

enum class Walkthrough(
    val iconResSmartphone: Int,
    val iconResTablet: Int,
    val titleRes: Int,
    val descriptionRes: Int,
    val frameVisibility: Int
) {
    STEP1(
        iconResSmartphone = R.drawable.wiz01,
        iconResTablet = R.drawable.tab_wiz01,
        titleRes = R.string.onboarding_1_title,
        descriptionRes = R.string.onboarding_1_description,
        frameVisibility = View.GONE
    ),
    STEP2(
        iconResSmartphone = R.drawable.wiz02,
        iconResTablet = R.drawable.tab_wiz02,
        titleRes = R.string.onboarding_2_title,
        descriptionRes = R.string.onboarding_2_description,
        frameVisibility = View.GONE
    ),
    STEP3(
        iconResSmartphone = R.drawable.wiz03,
        iconResTablet = R.drawable.tab_wiz03,
        titleRes = R.string.onboarding_3_title,
        descriptionRes = R.string.onboarding_3_description,
        frameVisibility = View.GONE
    ),
    STEP4(
        iconResSmartphone = R.drawable.wiz04,
        iconResTablet = R.drawable.tab_wiz04,
        titleRes = R.string.onboarding_4_title,
        descriptionRes = R.string.onboarding_4_description,
        frameVisibility = View.GONE
    ),
    /**
     * Reuses the STEP4 drawables and is the only step whose frame is VISIBLE, so it differs from
     * STEP4 only in its texts and frame visibility.
     */
    STEP5(
        iconResSmartphone = R.drawable.wiz04,
        iconResTablet = R.drawable.tab_wiz04,
        titleRes = R.string.onboarding_5_title,
        descriptionRes = R.string.onboarding_5_description,
        frameVisibility = View.VISIBLE
    )
}
