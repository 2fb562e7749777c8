/*
 * Binds the register_picker_view layout: a RelativeLayout root with a DatePicker, two TextViews, a
 * plain View and two WheelPickers, all required. The inflate overloads create the tree and pass it
 * to bind. bind looks up each id in turn and stops at the first view it cannot find. The binding
 * exists only when all six were found, and its final fields keep those references for its
 * lifetime.
 */
package it.taldelix.android.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aigestudio.wheelpicker.WheelPicker;

import it.taldelix.android.activities.R;

public final class RegisterPickerViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final DatePicker birthdatePicker;

  @NonNull
  public final TextView doneButton;

  /**
   * Typed as plain View, so any view class carrying the pickerBg id satisfies the lookup.
   */
  @NonNull
  public final View pickerBg;

  @NonNull
  public final TextView pickerTitle;

  /**
   * Both pickers share the WheelPicker type. Swapping professionsPicker and sectorsPicker in the
   * constructor call would compile but point each field at the other wheel.
   */
  @NonNull
  public final WheelPicker professionsPicker;

  @NonNull
  public final WheelPicker sectorsPicker;

  private RegisterPickerViewBinding(@NonNull RelativeLayout rootView,
      @NonNull DatePicker birthdatePicker, @NonNull TextView doneButton, @NonNull View pickerBg,
      @NonNull TextView pickerTitle, @NonNull WheelPicker professionsPicker,
      @NonNull WheelPicker sectorsPicker) {
    this.rootView = rootView;
    this.birthdatePicker = birthdatePicker;
    this.doneButton = doneButton;
    this.pickerBg = pickerBg;
    this.pickerTitle = pickerTitle;
    this.professionsPicker = professionsPicker;
    this.sectorsPicker = sectorsPicker;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegisterPickerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegisterPickerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. The manual addView below needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.register_picker_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegisterPickerViewBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    // Ids are checked from birthdatePicker to sectorsPicker. If doneButton and pickerTitle are
    // both absent, the message names doneButton.
    missingId: {
      id = R.id.birthdatePicker;
      DatePicker birthdatePicker = ViewBindings.findChildViewById(rootView, id);
      if (birthdatePicker == null) {
        break missingId;
      }

      id = R.id.doneButton;
      TextView doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.pickerBg;
      View pickerBg = ViewBindings.findChildViewById(rootView, id);
      if (pickerBg == null) {
        break missingId;
      }

      id = R.id.pickerTitle;
      TextView pickerTitle = ViewBindings.findChildViewById(rootView, id);
      if (pickerTitle == null) {
        break missingId;
      }

      id = R.id.professionsPicker;
      WheelPicker professionsPicker = ViewBindings.findChildViewById(rootView, id);
      if (professionsPicker == null) {
        break missingId;
      }

      id = R.id.sectorsPicker;
      WheelPicker sectorsPicker = ViewBindings.findChildViewById(rootView, id);
      if (sectorsPicker == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a non-RelativeLayout root throws
      // ClassCastException here after all six lookups succeed.
      return new RegisterPickerViewBinding((RelativeLayout) rootView, birthdatePicker, doneButton,
          pickerBg, pickerTitle, professionsPicker, sectorsPicker);
    }
    // Turns the failed id into its package:type/entry resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
