/*
 * Concrete binding for starter_fragment. The public constructor has mapBindings walk the tree into
 * an eight-slot array, with slot 0 for the ConstraintLayout root and slots 1 to 7 for the ids in
 * sViewsWithIds. It then passes those views to StarterFragmentBinding. With no variables or
 * expressions, a rebind only clears mDirtyFlags, which is always accessed inside
 * synchronized(this).
 */
package it.taldelix.android.activities.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import it.taldelix.android.activities.R;
import it.taldelix.android.views.TVFontSoleSerifHeadline_Bold;
import it.taldelix.android.views.TVFontSoleSerifHeadline_Regular;

public class StarterFragmentBindingImpl extends StarterFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. For example, R.id.issue_title goes
        // to slot 4, which the private constructor casts to TVFontSoleSerifHeadline_Bold for
        // issueTitle.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.closeButton, 1);
        sViewsWithIds.put(R.id.loading_layout, 2);
        sViewsWithIds.put(R.id.loader_imageview, 3);
        sViewsWithIds.put(R.id.issue_title, 4);
        sViewsWithIds.put(R.id.issue_subtitle, 5);
        sViewsWithIds.put(R.id.loader_progressbar, 6);
        sViewsWithIds.put(R.id.loading_text, 7);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    public StarterFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: slot 0 plus the seven mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private StarterFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 declares no observed local fields, which matches onFieldChange always returning
        // false.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (TVFontSoleSerifHeadline_Regular) bindings[5]
            , (TVFontSoleSerifHeadline_Bold) bindings[4]
            , (ImageView) bindings[3]
            , (ProgressBar) bindings[6]
            , (LinearLayout) bindings[2]
            , (TVFontSoleSerifHeadline_Regular) bindings[7]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on the root view so the library can find it from that view later.
        setRootTag(root);
        // Sets mDirtyFlags to 1, replacing the all-ones initial value, and requests a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Nothing is stored, yet true is reported for any variableId.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags is the whole pass; hasPendingBindings then returns false until
        // invalidateAll runs again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * The initializer runs after the super constructor, then the constructor's invalidateAll sets
     * the field to 1, so the all-ones value never survives construction.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
