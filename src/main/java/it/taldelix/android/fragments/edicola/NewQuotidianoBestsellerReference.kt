/*
 * Binds a NewQuotidianoFragment as a one-argument function, so callers can pass a possibly null
 * BestsellerItem straight to the fragment's selectBestseller method, casting the bound receiver on
 * each call.
 */
package it.taldelix.android.fragments.edicola

import it.taldelix.android.model.BestsellerItem
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

internal class NewQuotidianoBestsellerReference(
    receiver: Any?,
) : FunctionReferenceImpl(
  1,
  receiver,
  NewQuotidianoFragment::class.java,
  "selectBestseller",
  "selectBestseller(Lit/taldelix/android/model/BestsellerItem;)V",
  0
), Function1<BestsellerItem?, Unit> {

  override fun invoke(p0: BestsellerItem?) {
    (this.receiver as NewQuotidianoFragment).selectBestseller(p0)
  }

}
