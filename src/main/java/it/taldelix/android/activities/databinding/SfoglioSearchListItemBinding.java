/*
 * Binds the sfoglio_search_list_item layout, whose RelativeLayout root holds two
 * TVFontSoleSansNumber_Regular views, a plain separator View and a TVFontSoleSerifHeadline_Medium
 * view. inflate creates the tree and forwards it to bind. bind checks the four lookups in a fixed
 * order and throws a NullPointerException naming the first id it cannot find. Otherwise it returns
 * an instance whose final fields all point at live views.
 */
package it.taldelix.android.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.taldelix.android.activities.R;
import it.taldelix.android.views.TVFontSoleSansNumber_Regular;
import it.taldelix.android.views.TVFontSoleSerifHeadline_Medium;

@SuppressWarnings("ALL")
public final class SfoglioSearchListItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TVFontSoleSansNumber_Regular searchArticlePage;

    @NonNull
    public final TVFontSoleSansNumber_Regular searchArticleSection;

    @NonNull
    public final View searchArticleSeparator;

    @NonNull
    public final TVFontSoleSerifHeadline_Medium searchArticleTitle;

    private SfoglioSearchListItemBinding(@NonNull RelativeLayout rootView,
        @NonNull TVFontSoleSansNumber_Regular searchArticlePage,
        @NonNull TVFontSoleSansNumber_Regular searchArticleSection,
        @NonNull View searchArticleSeparator,
        @NonNull TVFontSoleSerifHeadline_Medium searchArticleTitle) {
        this.rootView = rootView;
        this.searchArticlePage = searchArticlePage;
        this.searchArticleSection = searchArticleSection;
        this.searchArticleSeparator = searchArticleSeparator;
        this.searchArticleTitle = searchArticleTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SfoglioSearchListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SfoglioSearchListItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params during inflation; the addView below does the
        // attaching. A null parent with attachToParent set to true would fail at that addView
        // call.
        View root = inflater.inflate(R.layout.sfoglio_search_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SfoglioSearchListItemBinding bind(@NonNull View rootView) {
        int id;
        // Any failed lookup breaks out of this labeled block to the error path below, with id
        // already set to the view being sought.
        missingId: {
            id = R.id.searchArticlePage;
            // The generic lookup casts to the declared type. A view of another class under this id
            // therefore throws ClassCastException instead of taking the missing-id path.
            TVFontSoleSansNumber_Regular searchArticlePage = ViewBindings.findChildViewById(rootView, id);
            if (searchArticlePage == null) {
                break missingId;
            }

            id = R.id.searchArticleSection;
            TVFontSoleSansNumber_Regular searchArticleSection = ViewBindings.findChildViewById(rootView, id);
            if (searchArticleSection == null) {
                break missingId;
            }

            id = R.id.searchArticleSeparator;
            // searchArticleSeparator is typed as plain View, so any view class carrying this id
            // satisfies the lookup.
            View searchArticleSeparator = ViewBindings.findChildViewById(rootView, id);
            if (searchArticleSeparator == null) {
                break missingId;
            }

            id = R.id.searchArticleTitle;
            TVFontSoleSerifHeadline_Medium searchArticleTitle = ViewBindings.findChildViewById(rootView, id);
            if (searchArticleTitle == null) {
                break missingId;
            }

            // The root cast throws ClassCastException when the inflated root is not a
            // RelativeLayout.
            return new SfoglioSearchListItemBinding((RelativeLayout) rootView, searchArticlePage,
                searchArticleSection, searchArticleSeparator, searchArticleTitle);
        }
        // Example: searchArticlePage and searchArticleSection are found but searchArticleSeparator
        // is not. Then id equals R.id.searchArticleSeparator, and its resource name is appended to
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
