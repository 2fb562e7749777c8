/*
 * Binds the article layout's views and keeps three nested layouts in step with it: two ad_view
 * includes and one invite_premium_users_dialog include. The static tables tell mapBindings which
 * slot of a 25-entry array each view or nested binding fills, and the private constructor hands
 * those slots to the ArticleLayoutBinding fields. One dirty-flag word, guarded by
 * synchronized(this), records pending work: onFieldChange sets a nested binding's bit,
 * invalidateAll sets the whole-binding bit, and executeBindings clears the word before running the
 * nested bindings.
 */
package it.taldelix.android.activities.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ArticleLayoutBindingImpl extends ArticleLayoutBinding {

    /**
     * For each parent slot this lists the include's name, the slot its binding fills and its
     * layout resource. Every slot number must stay below 25, the array size also passed to
     * mapBindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(25);
        // The invite dialog sits under slot 0, the layout root, and its binding fills slot 6.
        sIncludes.setIncludes(0, 
            new String[] {"invite_premium_users_dialog"},
            new int[] {6},
            new int[] {it.taldelix.android.activities.R.layout.invite_premium_users_dialog});
        // The two ad_view includes sit under different parents: this one under slot 1 with its
        // binding in slot 5, the next under slot 2 with its binding in slot 4.
        sIncludes.setIncludes(1, 
            new String[] {"ad_view"},
            new int[] {5},
            new int[] {it.taldelix.android.activities.R.layout.ad_view});
        sIncludes.setIncludes(2, 
            new String[] {"ad_view"},
            new int[] {4},
            new int[] {it.taldelix.android.activities.R.layout.ad_view});
        sViewsWithIds = new android.util.SparseIntArray();
        // player_settings_view has no entry in sIncludes, so slot 3 holds a plain view that the
        // constructor binds with PlayerSettingsDialogBinding.bind.
        sViewsWithIds.put(it.taldelix.android.activities.R.id.player_settings_view, 3);
        sViewsWithIds.put(it.taldelix.android.activities.R.id.navbar, 7);
        sViewsWithIds.put(it.taldelix.android.activities.R.id.backButton, 8);
        sViewsWithIds.put(it.taldelix.android.activities.R.id.linearLayout12, 9);
        sViewsWithIds.put(it.taldelix.android.activities.R.id.shareButton, 10);
        sViewsWithIds.put(it.taldelix.android.activities.R.id.favoriteButton, 11);
        sViewsWithIds.put(it.taldelix.android.activities.R.id.printButton, 12);
        sViewsWithIds.put(it.taldelix.android.activities.R.id.voice_assistant_article, 13);
        sViewsWithIds.put(it.taldelix.android.activities.R.id.article_webview, 14);
        sViewsWithIds.put(it.taldelix.android.activities.R.id.player_container, 15);
        sViewsWithIds.put(it.taldelix.android.activities.R.id.expandable_volume_bar, 16);
        sViewsWithIds.put(it.taldelix.android.activities.R.id.volume_seekbar, 17);
        sViewsWithIds.put(it.taldelix.android.activities.R.id.player_button_volume, 18);
        sViewsWithIds.put(it.taldelix.android.activities.R.id.player_button_backward, 19);
        sViewsWithIds.put(it.taldelix.android.activities.R.id.player_button_play_pause, 20);
        sViewsWithIds.put(it.taldelix.android.activities.R.id.player_loader, 21);
        sViewsWithIds.put(it.taldelix.android.activities.R.id.player_button_forward, 22);
        sViewsWithIds.put(it.taldelix.android.activities.R.id.player_button_settings, 23);
        sViewsWithIds.put(it.taldelix.android.activities.R.id.player_button_close, 24);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView2;

    public ArticleLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an Object[25] from the view tree, using the two static tables above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private ArticleLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of local field ids, matching cases 0 to 2 in onFieldChange. Slot 3
        // is bound only when it is non-null, because mapBindings leaves a slot null when its view
        // is not in the tree.
        super(bindingComponent, root, 3
            , (it.taldelix.android.activities.databinding.AdViewBinding) bindings[4]
            , (it.taldelix.android.activities.databinding.AdViewBinding) bindings[5]
            , (android.webkit.WebView) bindings[14]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[16]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (it.taldelix.android.activities.databinding.InvitePremiumUsersDialogBinding) bindings[6]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[19]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[24]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[22]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[20]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[23]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[18]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.ProgressBar) bindings[21]
            , bindings[3] != null ? it.taldelix.android.activities.databinding.PlayerSettingsDialogBinding.bind((View) bindings[3]) : null
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
            , (it.taldelix.android.views.VerticalSeekBar) bindings[17]
            );
        // Makes this binding the container of each nested one, so a rebind requested by a nested
        // binding is routed through this binding.
        setContainedBinding(this.adView);
        setContainedBinding(this.adViewBottom);
        setContainedBinding(this.invitePremiumUsersDialog);
        // Clears the tag that mapBindings used to find the root slot; slots 1 and 2 are cleared
        // the same way below.
        this.mainParent.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Runs last because it reaches into all three nested fields; it replaces the all-ones
        // initial flag word with 0x8.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 3, the whole-binding flag, is set. Bits 0 to 2 are dropped because the
                // nested bindings are invalidated directly below.
                mDirtyFlags = 0x8L;
        }
        adView.invalidateAll();
        adViewBottom.invalidateAll();
        invitePremiumUsersDialog.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A clear flag word is not enough: pending work in any nested binding also counts as
        // pending here.
        if (adView.hasPendingBindings()) {
            return true;
        }
        if (adViewBottom.hasPendingBindings()) {
            return true;
        }
        if (invitePremiumUsersDialog.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        adView.setLifecycleOwner(lifecycleOwner);
        adViewBottom.setLifecycleOwner(lifecycleOwner);
        invitePremiumUsersDialog.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ignores both arguments and reports true for every id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId selects the nested binding: 0 is adView, 1 is adViewBottom, 2 is
        // invitePremiumUsersDialog. Any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeAdView((it.taldelix.android.activities.databinding.AdViewBinding) object, fieldId);
            case 1 :
                return onChangeAdViewBottom((it.taldelix.android.activities.databinding.AdViewBinding) object, fieldId);
            case 2 :
                return onChangeInvitePremiumUsersDialog((it.taldelix.android.activities.databinding.InvitePremiumUsersDialogBinding) object, fieldId);
        }
        return false;
    }
    // field id 0 means any property of the included binding changed
    private boolean onChangeAdView(it.taldelix.android.activities.databinding.AdViewBinding AdView, int fieldId) {
        // Only fieldId 0 marks work. Example: a change in adViewBottom arrives as onFieldChange(1,
        // binding, 0) and sets bit 0x2. hasPendingBindings then returns true until executeBindings
        // resets the word to 0. Any other fieldId changes nothing and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAdViewBottom(it.taldelix.android.activities.databinding.AdViewBinding AdViewBottom, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInvitePremiumUsersDialog(it.taldelix.android.activities.databinding.InvitePremiumUsersDialogBinding InvitePremiumUsersDialog, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The word is cleared before the nested bindings run, so a change that arrives while
            // they execute sets a fresh bit instead of being wiped.
            mDirtyFlags = 0;
        }
        // This binding evaluates no expressions of its own; its only work is running each nested
        // binding's pending updates in turn.
        executeBindingsOn(adView);
        executeBindingsOn(adViewBottom);
        executeBindingsOn(invitePremiumUsersDialog);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): adView
        flag 1 (0x2L): adViewBottom
        flag 2 (0x4L): invitePremiumUsersDialog
        flag 3 (0x8L): null
    flag mapping end*/
}
