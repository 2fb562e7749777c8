/*
 * Reports the newspaper-open event with timone_new, then sets twipeInizialized.
 */
package taldalor.flipper

import it.taldelix.android.common.Twipe

internal fun SfogliatoreFragment.trackOpenNewspaper(){
    twipe.track(
        Twipe.Events.OPEN_NEWSPAPER,
        timone_new
    )
    twipeInizialized=true
}
