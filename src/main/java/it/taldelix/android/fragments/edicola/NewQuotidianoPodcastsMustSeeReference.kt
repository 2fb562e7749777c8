/*
 * Binds a NewQuotidianoFragment as a two-argument function that forwards a
 * MustSeePodcastQuery.Item and an Int to its selectPodcastMustSee method, casting the bound
 * receiver on every call.
 */
package it.taldelix.android.fragments.edicola

import it.taldelix.android.graphql.MustSeePodcastQuery
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.FunctionReferenceImpl

internal class NewQuotidianoPodcastsMustSeeReference(
    receiver: Any?,
) : FunctionReferenceImpl(
  2,
  receiver,
  NewQuotidianoFragment::class.java,
  "selectPodcastMustSee",
  "selectPodcastMustSee(Lit/taldelix/android/graphql/MustSeePodcastQuery\$Item;I)V",
  0
), Function2<MustSeePodcastQuery.Item, Int, Unit> {

  override fun invoke(p1: MustSeePodcastQuery.Item, p2: Int) {
    (receiver as NewQuotidianoFragment).selectPodcastMustSee(p1, p2)
  }

}
