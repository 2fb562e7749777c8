/*
 * Shows the app's custom alert dialogs: a generic error with one button, a confirm with confirm
 * and cancel, and a fixed contact prompt. Each public method posts its work to the main looper, so
 * it can be called from any thread; the activity is checked again inside the posted task because
 * it may have started finishing in the meantime. Each dialog inflates its own layout, fills its
 * text views, and uses a transparent window background so the layout draws its own frame. The
 * error and confirm dialogs are then resized from dimension resources. Buttons dismiss the dialog
 * and, for the positive action, call the optional IDialog.
 */
package it.taldelix.android.views;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import it.taldelix.android.activities.R;

public class Dialogs {

    /**
     * Passed instead of a string resource id to mean "no title".
     */
    public static final int NO_TITLE = -1;
    /**
     * Passed instead of a string resource id to mean "no message".
     */
    public static final int NO_MSG = -2;

    public static void showGenericErrorDialog(Activity activity, int title, int msg) {
        Resources resources = activity.getResources();
        // A missing title becomes an empty string rather than null, so the string overload shows a
        // blank title instead of the default error title. For example, NO_TITLE with some message
        // id gives a title of "" and the resolved message.
        String dialogTitle = title != NO_TITLE ? resources.getString(title) : "";
        String dialogMsg = msg != NO_MSG ? resources.getString(msg) : "";
        showGenericErrorDialog(activity, dialogTitle, dialogMsg);
    }

    public static void showGenericErrorDialog(Activity activity, String title, String msg) {
        // No listener, so the button only dismisses the dialog.
        showGenericErrorDialog(activity, title, msg, null);
    }

    public static void showGenericErrorDialog(Activity activity, final String title, final String msg, final IDialog iDialog) {
        // Posting to the main looper makes it safe to call from a background thread, but the
        // dialog appears only after the current main-thread work finishes.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> {
            // Both checks run inside the posted task, since the activity may have started
            // finishing after the call was queued.
            if(activity != null) {
                if(!activity.isFinishing()) {

                    final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    View dialogView = activity.getLayoutInflater().inflate(R.layout.generic_error_dialog, null);
                    Resources res = activity.getResources();

                    TextView titleView = (TextView)dialogView.findViewById(R.id.error_title_text_view);
                    // A null title falls back to the generic error string, while an empty one
                    // stays blank.
                    if(title != null) {
                        titleView.setText(title);
                    } else {
                        ((TextView)dialogView.findViewById(R.id.error_title_text_view)).setText(res.getString(R.string.error));
                    }

                    // A null message leaves whatever text the layout already has.
                    if(msg != null) {
                        ((TextView)dialogView.findViewById(R.id.error_message_text_view)).setText(msg);
                    }

                    // Checked again just before show(), because showing a dialog on a destroyed or
                    // finishing activity is not allowed.
                    if(!activity.isDestroyed() && !activity.isFinishing()) {
                        builder.setView(dialogView);
                        final AlertDialog dialog = builder.create();
                        // The transparent background lets the inflated layout supply the dialog's
                        // visible shape.
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        dialog.show();

                        // Sizing is done after show() by copying the window's attributes and
                        // overriding only width and height from dimension resources.
                        final WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                        lp.copyFrom(dialog.getWindow().getAttributes());
                        lp.width  = (int)res.getDimension(R.dimen.alert_view_width);
                        lp.height = (int)res.getDimension(R.dimen.alert_view_height);
                        dialog.getWindow().setAttributes(lp);

                        dialogView.findViewById(R.id.neutral_button).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                // The listener runs after dismissal, so it may open another
                                // dialog.
                                if (iDialog != null) iDialog.onPositiveButton();
                            }
                        });
                    }
                }
            }
        });
    }

    public static void showConfirmDialog(Activity activity, int title, final int msg, final IDialog iDialog){
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> {
            if (!activity.isFinishing()) {
                final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                View dialogView = activity.getLayoutInflater().inflate(R.layout.confirm_dialog, null);
                Resources res = activity.getResources();

                // With a sentinel, the title view keeps whatever text the layout holds.
                if (title != NO_TITLE) {
                    ((TextView) dialogView.findViewById(R.id.confirm_title_text_view)).setText(res.getString(title));
                }

                if (msg != NO_MSG) {
                    ((TextView) dialogView.findViewById(R.id.confirm_message_text_view)).setText(res.getString(msg));
                }

                if (!activity.isDestroyed() && !activity.isFinishing()) {
                    builder.setView(dialogView);
                    final AlertDialog dialog = builder.create();
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dialog.show();

                    final WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                    lp.copyFrom(dialog.getWindow().getAttributes());
                    lp.width = (int) res.getDimension(R.dimen.alert_view_width);
                    lp.height = (int) res.getDimension(R.dimen.alert_view_height);
                    dialog.getWindow().setAttributes(lp);

                    // Confirm dismisses and then calls the listener, while cancel only dismisses.
                    dialogView.findViewById(R.id.alert_confirm_button).setOnClickListener(v -> {
                        dialog.dismiss();
                        if (iDialog != null) iDialog.onPositiveButton();
                    });
                    dialogView.findViewById(R.id.alert_cancel_button).setOnClickListener(v -> dialog.dismiss());
                }
            }
        });
    }

    public static void showContactUsDialog(final Activity activity, final IDialog iDialog) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Same finishing check as the other dialogs, done inside the posted task.
                if(!activity.isFinishing()) {
                    final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    View dialogView = activity.getLayoutInflater().inflate(R.layout.contact_dialog, null);
                    Resources res = activity.getResources();

                    ((TextView)dialogView.findViewById(R.id.confirm_title_text_view)).setText(res.getString(R.string.issue_access_time_denied_title));
                    ((TextView)dialogView.findViewById(R.id.confirm_message_text_view)).setText(res.getString(R.string.issue_access_time_denied_msg));

                    if(!activity.isDestroyed() && !activity.isFinishing()) {
                        builder.setView(dialogView);
                        final AlertDialog dialog = builder.create();
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                        // Unlike the other two dialogs, this one keeps the window's default size.
                        dialog.show();

                        dialogView.findViewById(R.id.alert_contact_button).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                if (iDialog != null) iDialog.onPositiveButton();
                            }
                        });

                        // Cancel never reaches iDialog.
                        dialogView.findViewById(R.id.alert_cancel_button).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                    }
                }
            }
        });

    }

    /**
     * Only the positive action is reported, and cancel or dismissal gives no callback.
     */
    public interface IDialog {
        void onPositiveButton();
    }
}
