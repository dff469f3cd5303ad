package com.wy.lvyou.widget.time;

import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.wy.lvyou.R;

import java.util.Calendar;
import java.util.Locale;

/**
 * Date (and time) wheels of R.layout.timepicker: year, month, day, hour and minute pickers.
 * Without hasSelectTime the hour and minute wheels are hidden and getTime gives the date only.
 */
public class WheelMain {

    /** Screen height, set by the caller; the pickers size themselves. */
    public int screenheight;

    private final boolean hasSelectTime;
    private final NumberPicker wvYear;
    private final NumberPicker wvMonth;
    private final NumberPicker wvDay;
    private final NumberPicker wvHour;
    private final NumberPicker wvMinute;

    public WheelMain(View view, boolean hasSelectTime) {
        this.hasSelectTime = hasSelectTime;
        wvYear = (NumberPicker) view.findViewById(R.id.wheel_year);
        wvMonth = (NumberPicker) view.findViewById(R.id.wheel_month);
        wvDay = (NumberPicker) view.findViewById(R.id.wheel_day);
        wvHour = (NumberPicker) view.findViewById(R.id.wheel_hour);
        wvMinute = (NumberPicker) view.findViewById(R.id.wheel_minute);
    }

    /**
     * month is 0-based, as Calendar.MONTH.
     */
    public void initDateTimePicker(int year, int month, int day, int hour, int minute) {
        init(wvYear, year - 50, year + 50, year);
        init(wvMonth, 1, 12, month + 1);
        init(wvDay, 1, 31, day);
        init(wvHour, 0, 23, hour);
        init(wvMinute, 0, 59, minute);
        updateDays();
        NumberPicker.OnValueChangeListener listener = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateDays();
            }
        };
        wvYear.setOnValueChangedListener(listener);
        wvMonth.setOnValueChangedListener(listener);
        if (!hasSelectTime) {
            wvHour.setVisibility(View.GONE);
            wvMinute.setVisibility(View.GONE);
        }
    }

    private void init(NumberPicker picker, int min, int max, int value) {
        // Wheel only: no typing into the picker's text field.
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setValue(value);
    }

    /** Keeps the day wheel within the chosen month's length. */
    private void updateDays() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(wvYear.getValue(), wvMonth.getValue() - 1, 1);
        wvDay.setMaxValue(calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    /**
     * "yyyy-MM-dd HH:mm", or "yyyy-MM-dd" without hasSelectTime.
     */
    public String getTime() {
        String date = String.format(Locale.US, "%d-%02d-%02d", wvYear.getValue(), wvMonth.getValue(), wvDay.getValue());
        if (!hasSelectTime) {
            return date;
        }
        return date + String.format(Locale.US, " %02d:%02d", wvHour.getValue(), wvMinute.getValue());
    }
}
