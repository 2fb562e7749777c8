/*
 * Binds a NewQuotidianoFragment as a two-argument function that forwards an Int and an InsertItem,
 * in that order, to its selectInsert method.
 */
package it.taldelix.android.fragments.edicola

import it.taldelix.android.model.InsertItem
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.FunctionReferenceImpl

internal class NewQuotidianoInsertReference(
    receiver: Any?,
) : FunctionReferenceImpl(
  2,
  receiver,
  NewQuotidianoFragment::class.java,
  "selectInsert",
  "selectInsert(ILit/taldelix/android/model/InsertItem;)V",
  0
), Function2<Int, InsertItem, Unit> {

  override fun invoke(p1: Int, p2: InsertItem) {
    (receiver as NewQuotidianoFragment).selectInsert(p1, p2)
  }

}
