/*
 * Feeds the page-thumbnail strip of the flipper with one row per page of the Timone. getView
 * inflates or reuses a row and starts an asynchronous thumbnail load. It then writes the 1-based
 * page number and a section label, and highlights the current page (plus its facing page in
 * landscape) while dimming the rest. setCurrentPosition must be called whenever the reader moves
 * so that visible rows are rebound with the new highlight.
 */
package taldalor.flipper.preview;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.text.Layout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import taldalor.flipper.SfogliatoreFragment;
import taldalor.flipper.models.Timone;

import it.taldelix.android.activities.R;

import org.apache.commons.lang.StringUtils;

/**
 * classe Adapter per la visualizzazione preview
 */
public class PreviewAdapter extends BaseAdapter {

    private SfogliatoreFragment fragment;
    private Timone timone;
    /**
     * Index of the page being read; it starts at 0 until setCurrentPosition is called.
     */
    private int currentPosition;

    public PreviewAdapter(SfogliatoreFragment fragment, Timone timone) {
        this.fragment = fragment;
        this.timone = timone;
    }

    /**
     * notifyDataSetChanged makes the list call getView again for visible rows, which is what moves
     * the highlight.
     */
    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return timone.getNpagine();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View v, ViewGroup parent) {
        ViewHolder holder;

        final Context context = parent.getContext();

        // A null v means no recycled row is available, so the views are looked up once and cached
        // in a holder. A recycled row gets its holder back from the tag set at the end of getView.
        if (v == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            v = inflater.inflate(R.layout.sfoglio_thumbs_item, null);

            holder = new ViewHolder();
            holder.imgView = v.findViewById(R.id.immagine_issue);
            holder.imgOverlay = v.findViewById(R.id.immagine_issue_overlay);
            holder.currPageText = v.findViewById(R.id.testoPagina);
            holder.section = v.findViewById(R.id.pr_sezione);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                holder.section.setHyphenationFrequency(Layout.HYPHENATION_FREQUENCY_NONE);
            }
        } else {
            holder = (ViewHolder) v.getTag();
        }

        // The thumbnail path is resolved relative to the Timone folder on every bind, because a
        // recycled row may have shown a different page.
        String imgPath = timone.getPage(position).getPathThumbnail(timone.getPathFolderTimone());

        // The position is stored on the image view before the new task starts so the loader can
        // tell which page the view currently shows.
        holder.imgView.setPosition(position);
        holder.imgView.invalidate();
        holder.imgView.setTask(new GetPreviewImage(holder.imgView));
        holder.imgView.getTask().execute(imgPath);

        holder.currPageText.setText(String.valueOf(position + 1));
        // The section text is lower-cased and then capitalised, so a label such as ECONOMIA shows
        // as Economia. The empty label from getSectionName stays empty.
        holder.section.setText(StringUtils.capitalize(getSectionName(position).toLowerCase()));

        int currentOrientation = fragment.getResources().getConfiguration().orientation;
        boolean isLandscape = currentOrientation == Configuration.ORIENTATION_LANDSCAPE;

        // in landscape the page next to the current one is shown as selected too (except for first and last page)
        if ((position != currentPosition)
                && !(isLandscape && position == (currentPosition + 1) && currentPosition != 0 && currentPosition != timone.getNpagine() - 1)
                ) {
            holder.imgOverlay.setVisibility(View.VISIBLE);
            holder.currPageText.setBackgroundColor(context.getResources().getColor(R.color.s24_color_black_75a));
        } else {
            holder.imgOverlay.setVisibility(View.GONE);
            holder.currPageText.setBackgroundColor(context.getResources().getColor(R.color.s24_color_blue));
            holder.currPageText.setTextColor(Color.WHITE);
        }

        // A new listener is attached on each bind so that a touch on a recycled row reports the
        // position it now shows.
        PreviewListener onTouchListener = new PreviewListener(position, fragment.getContext());
        v.setOnTouchListener(onTouchListener);
        // The tag is reset after every bind so the next reuse of this row finds its holder.
        v.setTag(holder);

        return v;
    }

    // returns the section name only for the first page of a section, skipping advertising pages
    private String getSectionName(int index) {
        String section = timone.getPage(index).getSection_description();

        if (section.equalsIgnoreCase("pubblicita"))
            return "";

        for (int i = index - 1; i >= 0; i--) {
            String sec_prec = timone.getPage(i).getSection_description();
            if (sec_prec.equalsIgnoreCase(section)) return "";
            else if (!sec_prec.equalsIgnoreCase(section) && !sec_prec.equalsIgnoreCase("pubblicita"))
                break;
        }

        return section;
    }


    /**
     * Caches the row's child views so a recycled row needs no findViewById calls.
     */
    private class ViewHolder {
        public ImagePreview imgView;
        public View imgOverlay;
        public TextView currPageText;
        public TextView section;
    }
}
