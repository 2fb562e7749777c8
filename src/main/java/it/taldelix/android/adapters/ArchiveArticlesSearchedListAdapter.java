/*
 * Shows searched articles in a RecyclerView, one row per entry with a plain-text title and a page
 * label. onCreateViewHolder inflates each row and caches its two text views in the holder.
 * onBindViewHolder fills them from the list entry at the given position. The list given to the
 * constructor is the data source, so its size is the item count.
 */
package it.taldelix.android.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import it.taldelix.android.activities.R;
import it.taldelix.android.model.SearchArticle;

import java.util.List;

import org.jsoup.Jsoup;

public class ArchiveArticlesSearchedListAdapter
        extends RecyclerView.Adapter<ArchiveArticlesSearchedListAdapter.IndexSectionViewHolder> {



    public class IndexSectionViewHolder extends RecyclerView.ViewHolder {

        public TextView title, page;

        public IndexSectionViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.indexArticleTitle);
            page = view.findViewById(R.id.indexArticlePage);


        }
    }

    private List<SearchArticle> articlesList;

    public ArchiveArticlesSearchedListAdapter(List<SearchArticle> articlesList) {
        this.articlesList = articlesList;
    }

    @Override
    public IndexSectionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.sfoglio_index_detail_item, parent, false);

        return new IndexSectionViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(IndexSectionViewHolder holder, int position) {

        // For a null entry neither text is set, so a recycled row keeps whatever it last showed.
        if (articlesList.get(position) != null) {
            if (articlesList.get(position).getTitle() != null) {
                // Jsoup strips markup and decodes entities, e.g. "<b>A &amp; B</b>" becomes "A &
                // B".
                holder.title.setText(Jsoup.parse(articlesList.get(position).getTitle()).text());
            } else {
                holder.title.setText("");
            }


            // A page of 12 shows "pag. 12", while zero or a negative page blanks the label.
            if (articlesList.get(position).getPage() > 0) {
                holder.page.setText("pag. " + articlesList.get(position).getPage());
            } else {
                holder.page.setText("");
            }
        }



    }

    @Override
    public int getItemCount() {
        return articlesList.size();
    }
}
