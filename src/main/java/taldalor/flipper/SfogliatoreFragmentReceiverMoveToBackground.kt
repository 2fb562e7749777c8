/*
 * Reports the app moving to background, passing timone_new along.
 */
package taldalor.flipper

import it.taldelix.android.common.Twipe

internal fun SfogliatoreFragment.trackAppToBackground() {
    twipe.track(Twipe.Events.APP_TO_BACKGROUND, timone_new)
}
