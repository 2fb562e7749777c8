package it.taldelix.android.services.ArchiveSearch;

import it.taldelix.android.model.SearchInsert;

import java.util.ArrayList;

/**
 * Reply of the archive search: a bare JSON array, one entry per issue with matching articles.
 */
public class ArchiveSearchResponse extends ArrayList<SearchInsert> {
}
