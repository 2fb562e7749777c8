/*
 * Concrete binding for the invite_premium_users_dialog layout, which declares no variables or
 * observable fields. The constructor maps the inflated tree into an indexed array and passes those
 * entries to the superclass fields. mDirtyFlags records whether a rebind is pending: invalidateAll
 * sets it, executeBindings clears it, and hasPendingBindings reads it. Every access to mDirtyFlags
 * is guarded by synchronizing on this object.
 */
package it.taldelix.android.activities.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import it.taldelix.android.activities.R;

public class InvitePremiumUsersDialogBindingImpl extends InvitePremiumUsersDialogBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each view ID maps to its slot in the array that mapBindings fills. Slot 0 is left for
        // the root, so eight slots are needed, and the constructor reads slots 1 to 7 by these
        // same numbers.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.qr_code_premium_dialog_background, 1);
        sViewsWithIds.put(R.id.qr_code_premium_dialog_box, 2);
        sViewsWithIds.put(R.id.qr_code_premium_dialog_close_btn, 3);
        sViewsWithIds.put(R.id.qr_code_premium_dialog_img, 4);
        sViewsWithIds.put(R.id.qr_code_premium_dialog_title, 5);
        sViewsWithIds.put(R.id.qr_code_premium_dialog_text, 6);
        sViewsWithIds.put(R.id.qr_code_premium_subscriptions_button, 7);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public InvitePremiumUsersDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree under root and stores each view listed in sViewsWithIds at
        // its slot, giving the array that the private constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private InvitePremiumUsersDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 means there are no observable local fields. The casts follow the slot map, so text
        // comes from slot 6 and title from slot 5 even though text is the earlier parameter.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (it.taldelix.android.views.TVFontSoleSansNumber_Regular) bindings[6]
            , (it.taldelix.android.views.TVFontSoleSansNumber_Bold) bindings[5]
            , (it.taldelix.android.views.TVFontSoleSansNumber_Bold) bindings[7]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag once it is bound, and setRootTag then records this binding on the
        // root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules a first pass through executeBindings, so hasPendingBindings reports true until
        // that pass has run.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so both arguments are ignored and the method always
        // returns true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No expressions need evaluating, so a pass only resets the dirty flag. After it,
            // hasPendingBindings returns false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
