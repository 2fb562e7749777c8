/*
 * Fills SfoglioLayoutBinding from a view tree and keeps its two included bindings, ad_view and
 * invite_premium_users_dialog, in step with it. The static tables tell mapBindings which slot of a
 * 14-entry array each view lands in, and the private constructor casts those slots into the base
 * fields. Change notices from either included binding set a bit in mDirtyFlags, and invalidateAll
 * sets its own bit. executeBindings clears the flags and pushes pending work down to the two
 * included bindings. The layout binds no expressions of its own.
 */
package it.taldelix.android.activities.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import it.taldelix.android.activities.R;

public class SfoglioLayoutBindingImpl extends SfoglioLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Index 0 of IncludedLayouts is the root. Its two includes fill slots 2 and 3 of the
        // bindings array, ad_view first.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(0, 
            new String[] {"ad_view", "invite_premium_users_dialog"},
            new int[] {2, 3},
            new int[] {R.layout.ad_view,
                R.layout.invite_premium_users_dialog});
        // Maps view ids to array slots: dropdown_menu to 1 and the other ids to 4 through 13. That
        // leaves 0 for the root and 2 and 3 for the includes.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.dropdown_menu, 1);
        sViewsWithIds.put(R.id.navbar, 4);
        sViewsWithIds.put(R.id.backButton, 5);
        sViewsWithIds.put(R.id.linearButtons, 6);
        sViewsWithIds.put(R.id.thumbButton, 7);
        sViewsWithIds.put(R.id.currentPageLabel, 8);
        sViewsWithIds.put(R.id.thumb_icon, 9);
        sViewsWithIds.put(R.id.kebabButton, 10);
        sViewsWithIds.put(R.id.voice_assistant_sfogliatore, 11);
        sViewsWithIds.put(R.id.pager_flipper, 12);
        sViewsWithIds.put(R.id.downloaderLayout, 13);
    }

    public SfoglioLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and returns the 14 slots; an id that is not found leaves its slot
        // null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private SfoglioLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 counts the observed local fields: id 0 for include and id 1 for
        // invitePremiumUsersDialogOneTime, as in onFieldChange. Slot 1 becomes a
        // DropdownMenuSfogliatoreBinding only when that view exists, otherwise null.
        super(bindingComponent, root, 2
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (it.taldelix.android.views.TVFontSoleSansNumber_Medium) bindings[8]
            , (android.widget.LinearLayout) bindings[13]
            , bindings[1] != null ? it.taldelix.android.activities.databinding.DropdownMenuSfogliatoreBinding.bind((android.view.View) bindings[1]) : null
            , (android.widget.RelativeLayout) bindings[0]
            , (it.taldelix.android.activities.databinding.AdViewBinding) bindings[2]
            , (it.taldelix.android.activities.databinding.InvitePremiumUsersDialogBinding) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[4]
            , (taldalor.pager.FlipperPager) bindings[12]
            , (android.widget.LinearLayout) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            );
        // Clears the root's plain tag, then setRootTag below records this binding on the root
        // view.
        this.idSfogliatore.setTag(null);
        // Marks both included bindings as contained in this one.
        setContainedBinding(this.include);
        setContainedBinding(this.invitePremiumUsersDialogOneTime);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones start value with bit 2 alone. Bits 0 and 1 are set only by
                // the included bindings' change notices.
                mDirtyFlags = 0x4L;
        }
        // Invalidates both included bindings too, so one call here schedules a full rebind of the
        // whole tree.
        include.invalidateAll();
        invitePremiumUsersDialogOneTime.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either included binding counts as pending here, even when this binding's
        // own flags are clear.
        if (include.hasPendingBindings()) {
            return true;
        }
        if (invitePremiumUsersDialogOneTime.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for every variableId and stores nothing.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner down so the included bindings observe with the same lifecycle as
        // this one.
        include.setLifecycleOwner(lifecycleOwner);
        invitePremiumUsersDialogOneTime.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId picks which included binding sent the notice; any other id returns false
        // and marks nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeInclude((it.taldelix.android.activities.databinding.AdViewBinding) object, fieldId);
            case 1 :
                return onChangeInvitePremiumUsersDialogOneTime((it.taldelix.android.activities.databinding.InvitePremiumUsersDialogBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeInclude(it.taldelix.android.activities.databinding.AdViewBinding Include, int fieldId) {
        // Only fieldId 0 sets bit 0x1; any other field id is ignored and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInvitePremiumUsersDialogOneTime(it.taldelix.android.activities.databinding.InvitePremiumUsersDialogBinding InvitePremiumUsersDialogOneTime, int fieldId) {
        // Same rule as onChangeInclude, but for bit 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared under the lock before the child rebinds. A change notice arriving
            // during them then sets a fresh bit instead of being wiped.
            mDirtyFlags = 0;
        }
        executeBindingsOn(include);
        executeBindingsOn(invitePremiumUsersDialogOneTime);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): include
        flag 1 (0x2L): invitePremiumUsersDialogOneTime
        flag 2 (0x4L): null
    flag mapping end*/
}
