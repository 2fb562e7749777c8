/*
 * Binds a NewQuotidianoFragment as a two-argument function that forwards a
 * MostReadQuery.MostReadArticle and an Int to its selectTopStory method, casting the bound
 * receiver on every call.
 */
package it.taldelix.android.fragments.edicola

import it.taldelix.android.graphql.MostReadQuery
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.FunctionReferenceImpl

internal class NewQuotidianoTopStoriesReference(
    receiver: Any?,
) : FunctionReferenceImpl(
  2,
  receiver,
  NewQuotidianoFragment::class.java,
  "selectTopStory",
  "selectTopStory(Lit/taldelix/android/graphql/MostReadQuery\$MostReadArticle;I)V",
  0
), Function2<MostReadQuery.MostReadArticle, Int, Unit> {

  override fun invoke(p1: MostReadQuery.MostReadArticle, p2: Int) {
    (receiver as NewQuotidianoFragment).selectTopStory(p1, p2)
  }

}
