/*
 * Binds the sfoglio_thumbs_view layout, whose LinearLayout root holds a single RecyclerView,
 * pagerPreview. inflate creates the tree and passes it to bind. bind looks up that one child and
 * either wraps it with the root or throws a NullPointerException naming the missing id.
 */
package it.taldelix.android.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.taldelix.android.activities.R;

@SuppressWarnings("ALL")
public final class SfoglioThumbsViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView pagerPreview;

    private SfoglioThumbsViewBinding(@NonNull LinearLayout rootView,
        @NonNull RecyclerView pagerPreview) {
        this.rootView = rootView;
        this.pagerPreview = pagerPreview;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SfoglioThumbsViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SfoglioThumbsViewBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only provides layout params here. When attachToParent is true, parent must be
        // non-null because addView is called on it.
        View root = inflater.inflate(R.layout.sfoglio_thumbs_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SfoglioThumbsViewBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.pagerPreview;
            // The generic lookup casts to RecyclerView, so a view of another class under this id
            // throws ClassCastException.
            RecyclerView pagerPreview = ViewBindings.findChildViewById(rootView, id);
            if (pagerPreview == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if the inflated root is not a LinearLayout.
            return new SfoglioThumbsViewBinding((LinearLayout) rootView, pagerPreview);
        }
        // With a single lookup, id can only be R.id.pagerPreview when this line runs.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
