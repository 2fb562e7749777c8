/*
 * Binds the menu_editions_fragment layout, a ConstraintLayout root holding an included view and a
 * LinearLayout named main_menu_content. bind looks up the include3 view, wraps it in its own
 * AppBarTextButtonBinding, then finds main_menu_content; the outer binding exposes that nested
 * binding rather than the raw included view.
 */
package it.taldelix.android.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.taldelix.android.activities.R;

public final class MenuEditionsFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the binding built from the included view, not the view itself.
   */
  @NonNull
  public final AppBarTextButtonBinding include3;

  @NonNull
  public final LinearLayout mainMenuContent;

  private MenuEditionsFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarTextButtonBinding include3, @NonNull LinearLayout mainMenuContent) {
    this.rootView = rootView;
    this.include3 = include3;
    this.mainMenuContent = mainMenuContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuEditionsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuEditionsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.menu_editions_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuEditionsFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.include3;
      // Found as a plain View because only AppBarTextButtonBinding.bind needs it, and that call
      // takes a View.
      View include3 = ViewBindings.findChildViewById(rootView, id);
      if (include3 == null) {
        break missingId;
      }
      // Any exception from the nested bind leaves this method at once, before main_menu_content is
      // looked up, and skips the error path below.
      AppBarTextButtonBinding binding_include3 = AppBarTextButtonBinding.bind(include3);

      id = R.id.main_menu_content;
      LinearLayout mainMenuContent = ViewBindings.findChildViewById(rootView, id);
      if (mainMenuContent == null) {
        break missingId;
      }

      return new MenuEditionsFragmentBinding((ConstraintLayout) rootView, binding_include3,
          mainMenuContent);
    }
    // Reached only when include3 or main_menu_content is absent; id holds whichever lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
