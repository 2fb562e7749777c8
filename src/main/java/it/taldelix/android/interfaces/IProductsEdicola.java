/*
 * Callbacks to open a product or an archive entry by list position.
 */
package it.taldelix.android.interfaces;

public interface IProductsEdicola {
    void onProductItemOpen(final int position);

    void onArchiveItemOpen(final int position);
}
