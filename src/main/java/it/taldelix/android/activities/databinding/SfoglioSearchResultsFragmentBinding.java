/*
 * Gives typed access to the eleven views that the sfoglio_search_results_fragment layout must
 * contain: nested ConstraintLayout, RelativeLayout and LinearLayout containers, an EditText, an
 * AppCompatImageView, a RecyclerView, several number-font text views and a plain View. inflate
 * builds the tree and passes its root to bind. bind looks up every child by id in a fixed order
 * and only then calls the private constructor. The first lookup that returns null stops binding
 * with a NullPointerException carrying that id's resource name, so no partly filled instance is
 * ever returned.
 */
package it.taldelix.android.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.taldelix.android.activities.R;
import it.taldelix.android.views.TVFontSoleSansNumber_Bold;
import it.taldelix.android.views.TVFontSoleSansNumber_Regular;

@SuppressWarnings("ALL")
public final class SfoglioSearchResultsFragmentBinding implements ViewBinding {
    /**
     * Root of the inflated tree, kept private and exposed only through getRoot().
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout backgroundLayout;

    @NonNull
    public final RelativeLayout relativeLayout;

    @NonNull
    public final LinearLayout resultLayout;

    @NonNull
    public final AppCompatImageView searchButton;

    @NonNull
    public final TVFontSoleSansNumber_Regular searchMessageHint;

    @NonNull
    public final LinearLayout searchNoResultsContainer;

    @NonNull
    public final TVFontSoleSansNumber_Bold searchNoResultsKeys;

    @NonNull
    public final RecyclerView searchResultsList;

    @NonNull
    public final TVFontSoleSansNumber_Bold searchResultsNumber;

    @NonNull
    public final EditText searchText;

    @NonNull
    public final View view22;

    /**
     * Only bind calls this, and only after all eleven lookups have succeeded, so every field is
     * non-null from construction onward.
     */
    private SfoglioSearchResultsFragmentBinding(@NonNull ConstraintLayout rootView,
        @NonNull ConstraintLayout backgroundLayout, @NonNull RelativeLayout relativeLayout,
        @NonNull LinearLayout resultLayout, @NonNull AppCompatImageView searchButton,
        @NonNull TVFontSoleSansNumber_Regular searchMessageHint,
        @NonNull LinearLayout searchNoResultsContainer,
        @NonNull TVFontSoleSansNumber_Bold searchNoResultsKeys,
        @NonNull RecyclerView searchResultsList,
        @NonNull TVFontSoleSansNumber_Bold searchResultsNumber, @NonNull EditText searchText,
        @NonNull View view22) {
        this.rootView = rootView;
        this.backgroundLayout = backgroundLayout;
        this.relativeLayout = relativeLayout;
        this.resultLayout = resultLayout;
        this.searchButton = searchButton;
        this.searchMessageHint = searchMessageHint;
        this.searchNoResultsContainer = searchNoResultsContainer;
        this.searchNoResultsKeys = searchNoResultsKeys;
        this.searchResultsList = searchResultsList;
        this.searchResultsNumber = searchResultsNumber;
        this.searchText = searchText;
        this.view22 = view22;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SfoglioSearchResultsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SfoglioSearchResultsFragmentBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated against parent without attaching, so the root gets parent-aware
        // layout params. Attaching is then done by hand, which requires a non-null parent when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.sfoglio_search_results_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SfoglioSearchResultsFragmentBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup below sets id before searching, so breaking out of this block leaves id
        // pointing at the view that was not found.
        missingId: {
            // Lookups run in this order. When several views are absent, the error names
            // background_layout first, then relativeLayout, and so on down the list.
            id = R.id.background_layout;
            // The generic lookup casts to the declared type. A view of a different class under
            // this id throws ClassCastException here rather than reaching the missing-id path.
            ConstraintLayout backgroundLayout = ViewBindings.findChildViewById(rootView, id);
            if (backgroundLayout == null) {
                break missingId;
            }

            id = R.id.relativeLayout;
            RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
            if (relativeLayout == null) {
                break missingId;
            }

            id = R.id.resultLayout;
            LinearLayout resultLayout = ViewBindings.findChildViewById(rootView, id);
            if (resultLayout == null) {
                break missingId;
            }

            id = R.id.search_button;
            AppCompatImageView searchButton = ViewBindings.findChildViewById(rootView, id);
            if (searchButton == null) {
                break missingId;
            }

            id = R.id.searchMessageHint;
            TVFontSoleSansNumber_Regular searchMessageHint = ViewBindings.findChildViewById(rootView, id);
            if (searchMessageHint == null) {
                break missingId;
            }

            id = R.id.searchNoResultsContainer;
            LinearLayout searchNoResultsContainer = ViewBindings.findChildViewById(rootView, id);
            if (searchNoResultsContainer == null) {
                break missingId;
            }

            id = R.id.searchNoResultsKeys;
            TVFontSoleSansNumber_Bold searchNoResultsKeys = ViewBindings.findChildViewById(rootView, id);
            if (searchNoResultsKeys == null) {
                break missingId;
            }

            id = R.id.searchResultsList;
            // Only the RecyclerView itself is fetched. bind sets nothing on it or on any other
            // view it finds.
            RecyclerView searchResultsList = ViewBindings.findChildViewById(rootView, id);
            if (searchResultsList == null) {
                break missingId;
            }

            id = R.id.searchResultsNumber;
            TVFontSoleSansNumber_Bold searchResultsNumber = ViewBindings.findChildViewById(rootView, id);
            if (searchResultsNumber == null) {
                break missingId;
            }

            id = R.id.searchText;
            EditText searchText = ViewBindings.findChildViewById(rootView, id);
            if (searchText == null) {
                break missingId;
            }

            // view22 is typed as plain View, so any view class with this id passes the check.
            id = R.id.view22;
            View view22 = ViewBindings.findChildViewById(rootView, id);
            if (view22 == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if the inflated root is not a
            // ConstraintLayout.
            return new SfoglioSearchResultsFragmentBinding((ConstraintLayout) rootView,
                backgroundLayout, relativeLayout, resultLayout, searchButton, searchMessageHint,
                searchNoResultsContainer, searchNoResultsKeys, searchResultsList,
                searchResultsNumber, searchText, view22);
        }
        // getResourceName converts the numeric id into its package:type/entry form for the
        // message. For example, a missing search_button yields a message ending in the
        // search_button entry name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
