/*
 * Callbacks to select an archive entry by position, or delete an Insert.
 */
package it.taldelix.android.interfaces;

import it.taldelix.android.model.Insert;

public interface IArchiveItem {
    void onItemSelected(final int position);
    void onDeleteItem(final Insert insert);
}
