/*
 * Declares GraphQL interface DossierMenu; among these types only Article lists it as an interface.
 */
package it.taldelix.android.graphql.type

import com.apollographql.apollo3.api.InterfaceType

public class DossierMenu {
  public companion object {
    public val type: InterfaceType = InterfaceType.Builder(name = "DossierMenu").build()
  }
}
