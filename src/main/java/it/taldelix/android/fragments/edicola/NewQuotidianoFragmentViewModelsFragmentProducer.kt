package it.taldelix.android.fragments.edicola

import androidx.fragment.app.Fragment
import kotlin.jvm.functions.Function0

/**
 * Owner producer for viewModels that returns the held fragment.
 */
class NewQuotidianoFragmentViewModelsFragmentProducer(
    private val fragment: Fragment,
) : Function0<Fragment> {

  /**
   * @return the held fragment.
   */
  override fun invoke(): Fragment {
    // Returns the fragment given at construction, which becomes the view model store owner.
    return fragment
  }

}
