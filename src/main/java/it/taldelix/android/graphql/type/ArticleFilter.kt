/*
 * Four optional string filter fields, each defaulting to Optional.Absent, which Apollo keeps
 * distinct from Optional.Present(null), an explicit null.
 */
package it.taldelix.android.graphql.type

import com.apollographql.apollo3.api.Optional

public data class ArticleFilter(
  public val field: Optional<String?> = Optional.Absent,
  public val `value`: Optional<String?> = Optional.Absent,
  public val operator: Optional<String?> = Optional.Absent,
  public val valueList: Optional<List<String?>?> = Optional.Absent,
)
