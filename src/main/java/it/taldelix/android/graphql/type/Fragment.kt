/*
 * Descriptor for the GraphQL object type Fragment, built with no interfaces.
 */
package it.taldelix.android.graphql.type

import com.apollographql.apollo3.api.ObjectType

public class Fragment {
  public companion object {
    public val type: ObjectType = ObjectType.Builder(name = "Fragment").build()
  }
}
