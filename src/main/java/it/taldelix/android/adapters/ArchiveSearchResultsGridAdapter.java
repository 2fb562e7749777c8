/*
 * Feeds a grid of archive search results, one cell per issue found, showing its cover, date,
 * edition and match count. getView reuses recycled cells through a holder attached as the view's
 * tag, loads the cover with Glide and formats the texts. Binding the last position also notifies
 * the ISearch listener, so the caller learns that the end of the grid was reached.
 */
package it.taldelix.android.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import it.taldelix.android.activities.R;
import it.taldelix.android.model.SearchInsert;

import java.util.List;

public class ArchiveSearchResultsGridAdapter extends BaseAdapter{

    /**
     * Called when the grid's last cell is bound.
     */
    public interface ISearch{
        public void onEndScrolling();
    }

    private Context context;
    private List<SearchInsert> inserts;
    private ISearch iSearch;

    public ArchiveSearchResultsGridAdapter(Context c, List<SearchInsert> inserts, ISearch iSearch) {
        this.context = c;
        this.inserts = inserts;
        this.iSearch = iSearch;
    }

    public int getCount() {
        return inserts.size();
    }

    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return 0;
    }

    /**
     * Every field of the cell is set on each call, because a recycled view still holds the
     * previous position's content.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            // if it's not recycled, inflate the item layout and cache its views
            LayoutInflater inflater = (LayoutInflater) context.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.archive_search_results_gridview_item, null);
            holder.cover = convertView.findViewById(R.id.grid_cover_image);
            holder.date = convertView.findViewById(R.id.grid_item_date);
            holder.edition = convertView.findViewById(R.id.grid_item_edition);
            holder.noResults = convertView.findViewById(R.id.grid_item_results_number);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        SearchInsert insert = inserts.get(position);
        // Glide shows the placeholder until the cover arrives and caches both the fetched data and
        // the resized result on disk.
        Glide.with(context)
                .load(insert.getCover())
                .placeholder(R.drawable.placeholder)
                .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL))
                .into(holder.cover);

        String dataText = insert.getIssue_descr();
        // Only one leading zero is dropped: "05" becomes "5", and "007" becomes "07".
        if (dataText.startsWith("0")) dataText = dataText.substring(1);
        holder.date.setText(dataText);

        holder.edition.setText(insert.getDescription());

        // Uses the Italian singular for exactly one match, giving "1 risultato", and the plural
        // otherwise, including "0 risultati".
        if(insert.getArticles().size() == 1)
            holder.noResults.setText(insert.getArticles().size() + " risultato");
        else
            holder.noResults.setText(insert.getArticles().size() + " risultati");

        holder.position = position;

        // This runs each time the last position is bound, including rebinding when scrolling back,
        // so the listener can be called more than once.
        if(position == inserts.size() - 1){
            if(iSearch != null) iSearch.onEndScrolling();
        }

        return convertView;
    }

    private class ViewHolder{
        public ImageView cover;
        public TextView date;
        public TextView edition;
        public TextView noResults;
        public int position;
    }
}
