package it.taldelix.android.fragments.edicola

import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.functions.Function0

/**
 * Returns the owner created by the wrapped owner producer.
 */
class NewQuotidianoFragmentViewModelsOwnerProducer(
    private val ownerProducer: Function0<ViewModelStoreOwner>,
) : Function0<ViewModelStoreOwner> {

  /**
   * @return the owner from the owner producer.
   */
  override fun invoke(): ViewModelStoreOwner {
    // Calls the wrapped producer on every invoke and caches nothing here.
    return ownerProducer.invoke()
  }

}
