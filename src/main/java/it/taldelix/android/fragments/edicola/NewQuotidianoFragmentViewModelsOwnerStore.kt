package it.taldelix.android.fragments.edicola

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy
import kotlin.jvm.functions.Function0

/**
 * Returns the view model store of the lazily resolved owner.
 */
class NewQuotidianoFragmentViewModelsOwnerStore(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : Function0<ViewModelStore> {

  /**
   * @return the owner's view model store.
   */
  override fun invoke(): ViewModelStore {
    // Reading the lazy value resolves the owner on first use, not at construction.
    return ownerDelegate.value.viewModelStore
  }
}
