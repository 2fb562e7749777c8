/*
 * Callbacks for a carousel item chosen by position, and for carousel closing.
 */
package it.taldelix.android.interfaces;

public interface ICarousel {
    void onItemSelected(final int position);
    void onCarouselClose();
}
