/*
 * Object type ContentTitle, the type of the title fields selected in the podcast query.
 */
package it.taldelix.android.graphql.type

import com.apollographql.apollo3.api.ObjectType

public class ContentTitle {
  public companion object {
    public val type: ObjectType = ObjectType.Builder(name = "ContentTitle").build()
  }
}
