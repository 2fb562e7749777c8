/*
 * Caches a carousel item's cover image and downloaded-label view, looked up once when the holder
 * is created so they can be reused on each bind.
 */
package it.taldelix.android.adapters;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import it.taldelix.android.activities.R;

class CarouselItemHolder extends RecyclerView.ViewHolder {

    ImageView cover;
    View icDownloaded;

    boolean initialRotation;

    CarouselItemHolder(View itemView) {
        super(itemView);
        cover = itemView.findViewById(R.id.item_cover);
        icDownloaded = itemView.findViewById(R.id.item_downloaded_label);
    }

}
