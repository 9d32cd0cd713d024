// Stand-in for Android-PickerView's TimePickerView (com.bigkoo:pickerview): NumberPicker columns in an AlertDialog.
package com.bigkoo.pickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Date;

/**
 * Year, month, day, hour and minute columns; the day column follows the length of the chosen
 * month. The OK button reports the chosen date (seconds 0). The dialog is built on the first
 * show() and kept, so it reopens on the last choice.
 */
public class TimePickerView {

    /**
     * Only ALL exists here; the library also offers types with fewer columns, such as date only or
     * time only.
     */
    public enum Type {
        ALL
    }

    private final Context context;
    private int startYear;
    private int endYear;
    private final Calendar time = Calendar.getInstance();
    private boolean cyclic;
    private boolean cancelable;
    private OnTimeSelectListener timeSelectListener;
    private NumberPicker year, month, day, hour, minute;
    private AlertDialog dialog;

    /**
     * The type is ignored, so all five columns always show.
     */
    public TimePickerView(Context context, Type type) {
        this.context = context;
        startYear = time.get(Calendar.YEAR);
        endYear = startYear;
    }

    public void setRange(int startYear, int endYear) {
        this.startYear = startYear;
        this.endYear = endYear;
    }

    public void setTime(Date date) {
        time.setTime(date);
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public void setOnTimeSelectListener(OnTimeSelectListener timeSelectListener) {
        this.timeSelectListener = timeSelectListener;
    }

    public void show() {
        if (dialog == null) {
            LinearLayout row = new LinearLayout(context);
            year = column(row, "year", startYear, endYear);
            month = column(row, "month", 1, 12);
            day = column(row, "day", 1, 31);
            hour = column(row, "hour", 0, 23);
            minute = column(row, "minute", 0, 59);
            year.setValue(time.get(Calendar.YEAR));
            month.setValue(time.get(Calendar.MONTH) + 1);
            day.setValue(time.get(Calendar.DAY_OF_MONTH));
            hour.setValue(time.get(Calendar.HOUR_OF_DAY));
            minute.setValue(time.get(Calendar.MINUTE));
            dialog = new AlertDialog.Builder(context)
                    .setView(row)
                    .setCancelable(cancelable)
                    .setNegativeButton("取消", null)
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int which) {
                            Calendar chosen = Calendar.getInstance();
                            chosen.clear();
                            chosen.set(year.getValue(), month.getValue() - 1, day.getValue(), hour.getValue(), minute.getValue());
                            timeSelectListener.onTimeSelect(chosen.getTime());
                        }
                    })
                    .create();
        }
        dialog.show();
    }

    private NumberPicker column(LinearLayout row, String tag, int min, int max) {
        // setValue from code fires no change listener, so it fits the days here as well.
        NumberPicker column = new NumberPicker(context) {
            @Override
            public void setValue(int value) {
                super.setValue(value);
                fitDays();
            }
        };
        column.setTag(tag);
        column.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        column.setMinValue(min);
        column.setMaxValue(max);
        column.setWrapSelectorWheel(cyclic);
        column.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fitDays();
            }
        });
        row.addView(column, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return column;
    }

    /** Limits the day column to the days of the chosen month (a larger day drops to the last). */
    private void fitDays() {
        Calendar first = Calendar.getInstance();
        first.clear();
        first.set(year.getValue(), month.getValue() - 1, 1);
        day.setMaxValue(first.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date);
    }
}
