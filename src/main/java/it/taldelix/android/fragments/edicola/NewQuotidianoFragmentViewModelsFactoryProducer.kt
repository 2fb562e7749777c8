package it.taldelix.android.fragments.edicola

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy
import kotlin.jvm.functions.Function0

/**
 * Returns the owner's default view model provider factory, or the fragment's
 * default one if the owner does not provide it.
 *
 * @param fragment fragment whose default factory is the fallback
 * @param ownerDelegate [ViewModelProvider.Factory] owner
 */
class NewQuotidianoFragmentViewModelsFactoryProducer(
    private val fragment: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : Function0<ViewModelProvider.Factory> {

  /**
   * @return the view model provider factory to use.
   */
  override fun invoke(): ViewModelProvider.Factory {
    // The owner's own default factory comes first. The fragment's factory is used only when the
    // owner does not implement HasDefaultViewModelProviderFactory, and the lazy owner is resolved
    // here.
    return (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
      ?: fragment.defaultViewModelProviderFactory
  }

}
