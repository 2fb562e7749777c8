/*
 * Reports the app returning to foreground, passing timone_new along.
 */
package taldalor.flipper

import it.taldelix.android.common.Twipe

internal fun SfogliatoreFragment.trackAppToForeground() {
    twipe.track(Twipe.Events.APP_TO_FOREGROUND, timone_new)
}
