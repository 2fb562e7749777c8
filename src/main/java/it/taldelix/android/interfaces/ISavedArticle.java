/*
 * Callbacks to open a saved article, or request its options given position and an ImageView.
 */
package it.taldelix.android.interfaces;

import android.widget.ImageView;

public interface ISavedArticle {
    void onSavedArticleOpen(final int position);
    void onSavedArticleOption(final int position, final ImageView v);
}
