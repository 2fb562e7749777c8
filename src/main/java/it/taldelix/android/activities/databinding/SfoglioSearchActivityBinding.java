/*
 * Wraps the sfoglio_search_activity layout for typed access. inflate builds the view tree and
 * passes its root to bind. bind finds the container_fragment FrameLayout and the include5 subtree,
 * then stores them with a nested AppBarTextButtonBinding. If a required child is absent, binding
 * stops with a NullPointerException, so a finished instance never holds a null view.
 */
package it.taldelix.android.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.taldelix.android.activities.R;

@SuppressWarnings("ALL")
public final class SfoglioSearchActivityBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout containerFragment;

    @NonNull
    public final ConstraintLayout containerFragmentParent;

    @NonNull
    public final AppBarTextButtonBinding include5;

    /**
     * Private, so bind is the only caller, and it passes only values it has already checked for
     * null.
     */
    private SfoglioSearchActivityBinding(@NonNull ConstraintLayout rootView,
        @NonNull FrameLayout containerFragment,
        @NonNull ConstraintLayout containerFragmentParent, @NonNull AppBarTextButtonBinding include5) {
        this.rootView = rootView;
        this.containerFragment = containerFragment;
        this.containerFragmentParent = containerFragmentParent;
        this.include5 = include5;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SfoglioSearchActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SfoglioSearchActivityBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while attach is false lets the root take layout params from it. Attaching
        // happens by hand below, so parent must be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.sfoglio_search_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SfoglioSearchActivityBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.container_fragment;
            FrameLayout containerFragment = ViewBindings.findChildViewById(rootView, id);
            if (containerFragment == null) {
                break missingId;
            }

            // No lookup happens here: the root itself is used, so containerFragmentParent and
            // getRoot() are the same object. The cast throws ClassCastException if the layout root
            // is not a ConstraintLayout.
            ConstraintLayout containerFragmentParent = (ConstraintLayout) rootView;

            id = R.id.include5;
            View include5 = ViewBindings.findChildViewById(rootView, id);
            if (include5 == null) {
                break missingId;
            }
            // Nothing here catches exceptions, so anything the nested bind throws passes straight
            // out of this method.
            AppBarTextButtonBinding binding_include5 = AppBarTextButtonBinding.bind(include5);

            return new SfoglioSearchActivityBinding((ConstraintLayout) rootView, containerFragment,
                containerFragmentParent, binding_include5);
        }
        // id still holds the lookup that failed, because each step sets id before searching. For
        // example, a missing include5 leaves R.id.include5 here.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
