/*
 * Holds the views of one sfoglio_thumbs_item layout under a LinearLayout root: an ImagePreview, an
 * overlay View, a TVFontSoleSansNumber_Medium view, a RelativeLayout container and a
 * TVFontSoleSansNumber_Regular view. inflate creates the tree and forwards its root to bind. bind
 * fetches the five children in a fixed order and builds the instance only if none is missing;
 * otherwise it throws a NullPointerException with the missing id's resource name.
 */
package it.taldelix.android.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import taldalor.flipper.preview.ImagePreview;

import it.taldelix.android.activities.R;
import it.taldelix.android.views.TVFontSoleSansNumber_Medium;
import it.taldelix.android.views.TVFontSoleSansNumber_Regular;

@SuppressWarnings("ALL")
public final class SfoglioThumbsItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImagePreview immagineIssue;

    @NonNull
    public final View immagineIssueOverlay;

    @NonNull
    public final TVFontSoleSansNumber_Medium prSezione;

    @NonNull
    public final RelativeLayout previewContainer;

    @NonNull
    public final TVFontSoleSansNumber_Regular testoPagina;

    /**
     * Private and called only from bind with five checked, non-null views, which keeps every
     * public field non-null.
     */
    private SfoglioThumbsItemBinding(@NonNull LinearLayout rootView,
        @NonNull ImagePreview immagineIssue, @NonNull View immagineIssueOverlay,
        @NonNull TVFontSoleSansNumber_Medium prSezione,
        @NonNull RelativeLayout previewContainer,
        @NonNull TVFontSoleSansNumber_Regular testoPagina) {
        this.rootView = rootView;
        this.immagineIssue = immagineIssue;
        this.immagineIssueOverlay = immagineIssueOverlay;
        this.prSezione = prSezione;
        this.previewContainer = previewContainer;
        this.testoPagina = testoPagina;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SfoglioThumbsItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SfoglioThumbsItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation uses parent only for layout params. Attachment is done separately with
        // addView, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.sfoglio_thumbs_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SfoglioThumbsItemBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block gives a single exit for all five failed lookups. id is set before each
        // search, so it names the failing view after a break.
        missingId: {
            id = R.id.immagine_issue;
            // The lookup casts to ImagePreview. A view of another class under immagine_issue
            // throws ClassCastException instead of reaching the missing-id message.
            ImagePreview immagineIssue = ViewBindings.findChildViewById(rootView, id);
            if (immagineIssue == null) {
                break missingId;
            }

            id = R.id.immagine_issue_overlay;
            View immagineIssueOverlay = ViewBindings.findChildViewById(rootView, id);
            if (immagineIssueOverlay == null) {
                break missingId;
            }

            id = R.id.pr_sezione;
            TVFontSoleSansNumber_Medium prSezione = ViewBindings.findChildViewById(rootView, id);
            if (prSezione == null) {
                break missingId;
            }

            id = R.id.preview_container;
            // Each child is found by id anywhere below the root, so lookup order follows these
            // statements, not the nesting of the layout.
            RelativeLayout previewContainer = ViewBindings.findChildViewById(rootView, id);
            if (previewContainer == null) {
                break missingId;
            }

            id = R.id.testoPagina;
            TVFontSoleSansNumber_Regular testoPagina = ViewBindings.findChildViewById(rootView, id);
            if (testoPagina == null) {
                break missingId;
            }

            // Every lookup succeeded by this point. The root cast still throws ClassCastException
            // if the inflated root is not a LinearLayout.
            return new SfoglioThumbsItemBinding((LinearLayout) rootView, immagineIssue,
                immagineIssueOverlay, prSezione, previewContainer, testoPagina);
        }
        // Example: if immagine_issue and immagine_issue_overlay exist but pr_sezione does not, id
        // is R.id.pr_sezione and the thrown message carries its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
