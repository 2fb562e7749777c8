/*
 * Shows a carousel of a product's inserts as a view inflated into a caller-supplied container,
 * which it makes visible. The header date and title are filled from the first insert, and the
 * title then follows the centred item through onCurrentItemChanged. Picking an item removes the
 * view, hides the container and forwards the position to the caller's ICarousel. The close button
 * also removes and hides, but tells the caller nothing.
 */
package it.taldelix.android.views;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.yarolegovich.discretescrollview.DiscreteScrollView;

import it.taldelix.android.activities.R;
import it.taldelix.android.adapters.CarouselAdapterNew;
import it.taldelix.android.interfaces.ICarousel;
import it.taldelix.android.model.Insert;
import it.taldelix.android.model.Product;
import it.taldelix.android.utils.Utils;

import org.jsoup.Jsoup;

public class DialogCarousel implements DiscreteScrollView.OnItemChangedListener<RecyclerView.ViewHolder> {

    /**
     * Updated each time the carousel settles on a new item.
     */
    private TextView carouselItemTitle;
    /**
     * Its insert list feeds both the adapter and the title updates, so positions in one match
     * positions in the other.
     */
    private Product product;

    public DialogCarousel(Activity activity, ViewGroup parent, Product product, ICarousel iCarousel) {

        this.product = product;

        final View dialogView = activity.getLayoutInflater().inflate(R.layout.product_dialog_carousel, parent, false);

        carouselItemTitle = dialogView.findViewById(R.id.dialog_carousel_item_title);

        // The header is left as it is in the layout when there are no inserts.
        if (product != null && !product.getInserts().isEmpty()) {
            Insert firstInsert = product.getInserts().get(0);
            if (firstInsert != null) {
                String firstIssueDate = Utils.convertIssueDateToCompleteWeekdayDate(firstInsert.getIssueObj().getIssue());
                ((TextView) dialogView.findViewById(R.id.dialog_carousel_item_date)).setText(firstIssueDate);
                if(firstInsert.getInsertDescription() != null) {
                    // Jsoup turns the HTML description into plain text before display.
                    carouselItemTitle.setText(Jsoup.parse(firstInsert.getInsertDescription()).text());
                }
            }
        }

        DiscreteScrollView scrollView = dialogView.findViewById(R.id.dialog_carousel);
        scrollView.addOnItemChangedListener(this);
        // Each change of item is animated over 250 ms.
        scrollView.setItemTransitionTimeMillis(250);

        // The wrapper ICarousel tears down the dialog before passing the selection on, so the
        // caller gets control with the carousel already gone.
        CarouselAdapterNew carouselAdapterNew = new CarouselAdapterNew(product.getInserts(), R.layout.carousel_dialog_item, new ICarousel() {
            @Override
            public void onItemSelected(int position) {
                parent.removeView(dialogView);
                parent.setVisibility(View.GONE);
                iCarousel.onItemSelected(position);
            }

            @Override
            public void onCarouselClose() {
                // Closing from inside the adapter is passed straight on, without removing the view
                // here.
                iCarousel.onCarouselClose();
            }
        },activity);


        scrollView.setAdapter(carouselAdapterNew);

        dialogView.findViewById(R.id.edicola_dialog_close_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike selection, this path does not call iCarousel.
                parent.removeView(dialogView);
                parent.setVisibility(View.GONE);
            }
        });

        // The view is attached only after the adapter and listeners are set.
        parent.addView(dialogView);
        parent.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCurrentItemChanged(RecyclerView.ViewHolder viewHolder, int adapterPosition) {
        // adapterPosition indexes product.getInserts(). The description is set as plain text, with
        // the same Jsoup step used in the constructor.
        Insert insert = product.getInserts().get(adapterPosition);
        String description = insert.getInsertDescription();
        carouselItemTitle.setText(description != null ? Jsoup.parse(description).text() : null);
    }
}
