package it.taldelix.android.fragments.edicola

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.Lazy
import kotlin.jvm.functions.Function0

/**
 * Returns the extras from the producer if any, otherwise the owner's default
 * creation extras, or empty extras if the owner is not a HasDefaultViewModelProviderFactory.
 *
 * @param extrasProducer producer of the creation extras, may be null
 * @param ownerDelegate owner of the view model store
 */
class NewQuotidianoFragmentViewModelsCreationExtrasProducer(
    private val extrasProducer: Function0<CreationExtras>?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : Function0<CreationExtras> {

  /**
   * @return the creation extras to use.
   */
  override fun invoke(): CreationExtras {
    // A supplied producer always wins because its result is non-null. Owner defaults apply only
    // when no producer is given, and Empty only when the owner offers none.
    return extrasProducer?.invoke()
      ?: (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
      ?: CreationExtras.Empty
  }

}
