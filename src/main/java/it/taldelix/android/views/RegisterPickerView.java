/*
 * Shows slide-up pickers for a registration form: each show method inflates register_picker_view,
 * makes one control visible, adds the view to the container and animates it in from the bottom.
 * The birthdate picker is capped at 18 years before today and exchanges dates as dd/MM/yyyy
 * strings. The profession and sector pickers turn a wheel position into a label and a value from
 * two parallel string arrays, and they share currentPosition. Tapping the background slides the
 * view out and removes it; the done button reports the choice and removes the view at once.
 */
package it.taldelix.android.views;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.aigestudio.wheelpicker.WheelPicker;

import it.taldelix.android.activities.R;

import java.lang.reflect.Field;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class RegisterPickerView {

	/**
	 * name is the label and value is the entry at the same index of the matching values array;
	 * showProfessionPicker and showSectorsPicker call only onItemSelected, so a background
	 * dismissal reports nothing here.
	 */
	public interface RegisterPickerCallback {
		public void onItemSelected(String name, String value);
		public void onNothingSelected();
	}

	/**
	 * date arrives as dd/MM/yyyy; onNothingSelected runs once the slide-out after a background tap
	 * has ended.
	 */
	public interface RegisterPickerDateCallback {
		public void onDateSelected(String date);
		public void onNothingSelected();
	}

	private Context context;
	private ViewGroup container;
	private LayoutInflater inflater;

	public RegisterPickerView(Context context, LayoutInflater inflater, ViewGroup container) {
		this.context = context;
		this.container = container;
		this.inflater = inflater;
	}

	//
	// BIRTHDATE PICKER
	//

	public void showBirthdatePicker(final RegisterPickerDateCallback registerPickerDateCallback, String birthdate) {
		// One format both parses the preselected birthdate and prints the result, in the default
		// locale: day 5 and zero-based month 2 print as "05/03/" plus the four-digit year. Parsing
		// is lenient, so "31/02/" plus a year rolls over into March.
		SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
		final View pickerView = inflater.inflate(R.layout.register_picker_view, null);

		final TextView pickerTitle = (TextView) pickerView.findViewById(R.id.pickerTitle);
		pickerTitle.setText("Seleziona data");

		final DatePicker datePicker = (DatePicker) pickerView.findViewById(R.id.birthdatePicker);
		// The layout holds all three controls; each show method makes only its own control
		// visible.
		datePicker.setVisibility(View.VISIBLE);

		// Latest selectable date: 18 years ago
		Calendar c = new GregorianCalendar();
		// Goes back 18 years and keeps today's day, month and time; on 29 February the lenient
		// calendar resolves the missing day to 1 March.
		c.set(GregorianCalendar.YEAR, c.get(GregorianCalendar.YEAR) - 18);

		datePicker.setMaxDate(c.getTime().getTime());

		// The day, month and year spinners are looked up by the framework's internal ids; if they
		// are not found, findViewById can yield null, which changePickerDividerColor skips.
		Resources system = Resources.getSystem();
		int dayId = system.getIdentifier("day", "id", "android");
		int monthId = system.getIdentifier("month", "id", "android");
		int yearId = system.getIdentifier("year", "id", "android");
		NumberPicker dayPicker = (NumberPicker) datePicker.findViewById(dayId);
		NumberPicker monthPicker = (NumberPicker) datePicker.findViewById(monthId);
		NumberPicker yearPicker = (NumberPicker) datePicker.findViewById(yearId);

		changePickerDividerColor(dayPicker);
		changePickerDividerColor(monthPicker);
		changePickerDividerColor(yearPicker);

		// Preselezione data
		if (birthdate != null && birthdate.length() > 0) {
			// A null or empty birthdate leaves the picker on its default date; an unparsable one
			// is printed and has the same effect.
			try {
				Date selDate = sdf.parse(birthdate);
				Calendar cSelDate = Calendar.getInstance();
				cSelDate.setTime(selDate);
				datePicker.updateDate(cSelDate.get(Calendar.YEAR), cSelDate.get(Calendar.MONTH), cSelDate.get(Calendar.DAY_OF_MONTH));
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}

		final View pickerBg = pickerView.findViewById(R.id.pickerBg);
		// The view is removed and onNothingSelected fired only in onAnimationEnd, because removing
		// the view earlier would cut the slide-out short.
		pickerBg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Animation slideOutBottomAnim = AnimationUtils.loadAnimation(context,
						R.anim.slide_out_bottom);
				slideOutBottomAnim.setAnimationListener(new Animation.AnimationListener() {
					@Override
					public void onAnimationStart(Animation animation) {

					}

					@Override
					public void onAnimationEnd(Animation animation) {
						if (registerPickerDateCallback != null) {
							registerPickerDateCallback.onNothingSelected();
						}
						container.removeView(pickerView);
					}

					@Override
					public void onAnimationRepeat(Animation animation) {

					}
				});

				pickerView.startAnimation(slideOutBottomAnim);
			}
		});

		View doneButton = pickerView.findViewById(R.id.doneButton);
		// Reports the picked date if a callback was given, then removes the view straight away
		// with no slide-out.
		doneButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (registerPickerDateCallback != null) {

					int day = datePicker.getDayOfMonth();
					// getMonth is zero-based like Calendar.set, so a picked 15 June gives month 5
					// and prints back as 15/06.
					int month = datePicker.getMonth();
					int year = datePicker.getYear();

					// build the selected date to format it
					Calendar c = Calendar.getInstance();
					c.set(year, month, day);

					String myDate = sdf.format(c.getTime());

					registerPickerDateCallback.onDateSelected(myDate);
				}
				container.removeView(pickerView);
			}
		});

		container.addView(pickerView);

		Animation slideInBottomAnim = AnimationUtils.loadAnimation(context, R.anim.slide_in_bottom);
		pickerView.startAnimation(slideInBottomAnim);
	}

	//
	// PROFESSION PICKER
	//
    private int currentPosition;

	/**
	 * Labels and values are read at the same index, so professions_values needs an entry for every
	 * position the wheel can report, or done throws ArrayIndexOutOfBoundsException.
	 */
	public void showProfessionPicker(final RegisterPickerCallback registerPickerCallback) {
		final View pickerView = inflater.inflate(R.layout.register_picker_view, null);
		final String[] professionsArray = context.getResources().getStringArray(R.array.professions);
		final String[] professionsArrayValues = context.getResources().getStringArray(R.array.professions_values);

		final TextView pickerTitle = (TextView) pickerView.findViewById(R.id.pickerTitle);
		pickerTitle.setText("Seleziona professione");

		final WheelPicker professionsPicker = (WheelPicker) pickerView.findViewById(R.id.professionsPicker);
		professionsPicker.setVisibility(View.VISIBLE);
		// If the wheel reports no selection before done, index 0 is sent: the first label and
		// value.
		currentPosition = 0;

        professionsPicker.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                // currentPosition is shared with the sectors picker; it is reset to the first
                // entry when a picker opens and changes when the wheel reports a selection.
                currentPosition = position;
            }
        });

		final View pickerBg = pickerView.findViewById(R.id.pickerBg);
		// A background tap here only removes the view after the slide-out; the callback is not
		// told.
		pickerBg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Animation slideOutBottomAnim = AnimationUtils.loadAnimation(context, R.anim.slide_out_bottom);
				slideOutBottomAnim.setAnimationListener(new Animation.AnimationListener() {
					@Override
					public void onAnimationStart(Animation animation) {

					}

					@Override
					public void onAnimationEnd(Animation animation) {
						container.removeView(pickerView);
					}

					@Override
					public void onAnimationRepeat(Animation animation) {

					}
				});

				pickerView.startAnimation(slideOutBottomAnim);
			}
		});

		View doneButton = pickerView.findViewById(R.id.doneButton);
		doneButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (registerPickerCallback != null) {
					// With currentPosition 2 this sends professionsArray[2] and
					// professionsArrayValues[2].
					registerPickerCallback.onItemSelected(professionsArray[currentPosition],
							professionsArrayValues[currentPosition]);
				}
				container.removeView(pickerView);
			}
		});

		container.addView(pickerView);

		Animation slideInBottomAnim = AnimationUtils.loadAnimation(context, R.anim.slide_in_bottom);
		pickerView.startAnimation(slideInBottomAnim);
	}

	//
	// SECTORS PICKER
	//

	public void showSectorsPicker(final RegisterPickerCallback registerPickerCallback) {
		// Same flow as showProfessionPicker with the sectors arrays; because currentPosition is
		// shared, opening this picker also resets the position a still-open professions picker
		// would send.
		final View pickerView = inflater.inflate(R.layout.register_picker_view, null);
		final String[] sectorsArray = context.getResources().getStringArray(R.array.sectors);
		final String[] sectorsArrayValues = context.getResources().getStringArray(R.array.sectors_values);

		final TextView pickerTitle = (TextView) pickerView.findViewById(R.id.pickerTitle);
		pickerTitle.setText("Seleziona settore");

		final WheelPicker sectorsPicker = (WheelPicker) pickerView.findViewById(R.id.sectorsPicker);
		sectorsPicker.setVisibility(View.VISIBLE);
		currentPosition = 0;

        sectorsPicker.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                currentPosition = position;
            }
        });

		final View pickerBg = pickerView.findViewById(R.id.pickerBg);
		pickerBg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Animation slideOutBottomAnim = AnimationUtils.loadAnimation(context,
						R.anim.slide_out_bottom);
				slideOutBottomAnim.setAnimationListener(new Animation.AnimationListener() {
					@Override
					public void onAnimationStart(Animation animation) {

					}

					@Override
					public void onAnimationEnd(Animation animation) {
						container.removeView(pickerView);

					}

					@Override
					public void onAnimationRepeat(Animation animation) {

					}
				});

				pickerView.startAnimation(slideOutBottomAnim);
			}
		});

		View doneButton = pickerView.findViewById(R.id.doneButton);
		doneButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (registerPickerCallback != null) {
					registerPickerCallback.onItemSelected(sectorsArray[currentPosition],
							sectorsArrayValues[currentPosition]);
				}
				container.removeView(pickerView);
			}
		});

		container.addView(pickerView);

		Animation slideInBottomAnim = AnimationUtils.loadAnimation(context, R.anim.slide_in_bottom);
		pickerView.startAnimation(slideInBottomAnim);
	}

	/**
	 * Change number picker divider color
	 *
	 * @param dialogNumberPicker picker to restyle, may be null
	 */
	private void changePickerDividerColor(NumberPicker dialogNumberPicker) {

		// Restyles a NumberPicker by reflection on its private fields mSelectionDivider and
		// mSelectorWheelPaint; a null picker is left alone.
		if (dialogNumberPicker != null) {
			//avoid NullPointerException
			final int count = dialogNumberPicker.getChildCount();
			for (int i = 0; i < count; i++) {
				try {
					// The divider drawable is replaced on each pass; any exception, such as the
					// field not existing, is ignored and the default divider stays.
					Field dividerField = dialogNumberPicker.getClass().getDeclaredField("mSelectionDivider");

					dividerField.setAccessible(true);
					dividerField.set(dialogNumberPicker,
							new ColorDrawable(dialogNumberPicker.getResources().getColor(
									R.color.icons_blue_color)));  //Divider Color
					dialogNumberPicker.invalidate();

				} catch (Exception e) {

				}
			}

			for (int i = 0; i < count; i++) {
				final View child = dialogNumberPicker.getChildAt(i);
				// Only the first EditText child is restyled: it is disabled so it cannot be typed
				// into, its text and the wheel Paint get text_black_color, and break ends the
				// loop. NoSuchFieldException and IllegalAccessException are printed and the search
				// goes on; other exceptions propagate.
				if (child instanceof EditText) {
					try {
						final Field selectorWheelPaintField = dialogNumberPicker.getClass()
								.getDeclaredField("mSelectorWheelPaint");
						selectorWheelPaintField.setAccessible(true);
						EditText etPicker = (EditText) child;
						etPicker.setEnabled(false);
						etPicker.setTextColor(context.getResources().getColor(R.color.text_black_color));
						((Paint) selectorWheelPaintField.get(dialogNumberPicker)).setColor(context.getResources().getColor(R.color.text_black_color));
						dialogNumberPicker.invalidate();
						break;
					} catch (NoSuchFieldException e) {
						e.printStackTrace();
					} catch (IllegalAccessException e) {
						e.printStackTrace();
					}
				}
			}
		}
	}
}
