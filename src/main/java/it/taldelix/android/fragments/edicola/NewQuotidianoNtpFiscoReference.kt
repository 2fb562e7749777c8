/*
 * Binds a NewQuotidianoFragment as a two-argument function that forwards a LastNTPQuery.GetLastNtp
 * item and an Int to its selectNTFiscoItem method.
 */
package it.taldelix.android.fragments.edicola

import it.taldelix.android.graphql.LastNTPQuery
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.FunctionReferenceImpl

internal class NewQuotidianoNtpFiscoReference(
    receiver: Any?,
) : FunctionReferenceImpl(
  2,
  receiver,
  NewQuotidianoFragment::class.java,
  "selectNTFiscoItem",
  "selectNTFiscoItem(Lit/taldelix/android/graphql/LastNTPQuery\$GetLastNtp;I)V",
  0
), Function2<LastNTPQuery.GetLastNtp, Int, Unit> {

  /**
   * A bound receiver that is not a NewQuotidianoFragment fails here with ClassCastException.
   */
  override fun invoke(p1: LastNTPQuery.GetLastNtp, p2: Int) {
    (receiver as NewQuotidianoFragment).selectNTFiscoItem(p1, p2)
  }

}
