// Stand-in for Android-PickerView's TimePickerView (com.bigkoo.pickerview): show() opens Android's
// DatePickerDialog, then (if hours or minutes are picked) its TimePickerDialog, within the range.
package com.bigkoo.pickerview.view;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView {
    private final Context context;
    private final OnTimeSelectListener listener;
    private final boolean[] type;
    private final Calendar date;
    private final Calendar start;
    private final Calendar end;

    public TimePickerView(Context context, OnTimeSelectListener listener, boolean[] type,
                          Calendar date, Calendar start, Calendar end) {
        this.context = context;
        this.listener = listener;
        this.type = type;
        this.date = date;
        this.start = start;
        this.end = end;
    }

    public void show() {
        final Calendar picked = (Calendar) (date != null ? date : Calendar.getInstance()).clone();
        DatePickerDialog dialog = new DatePickerDialog(context, (view, year, month, day) -> {
            picked.set(year, month, day);
            if (type[3] || type[4]) {
                new TimePickerDialog(context, (v, hour, minute) -> {
                    picked.set(Calendar.HOUR_OF_DAY, hour);
                    picked.set(Calendar.MINUTE, minute);
                    select(picked);
                }, picked.get(Calendar.HOUR_OF_DAY), picked.get(Calendar.MINUTE), true).show();
            } else {
                select(picked);
            }
        }, picked.get(Calendar.YEAR), picked.get(Calendar.MONTH), picked.get(Calendar.DAY_OF_MONTH));
        if (start != null) {
            dialog.getDatePicker().setMinDate(start.getTimeInMillis());
        }
        if (end != null) {
            dialog.getDatePicker().setMaxDate(end.getTimeInMillis());
        }
        dialog.show();
    }

    private void select(Calendar picked) {
        // No seconds wheel here: with type[5] set, the initial date's seconds are kept.
        if (!type[5]) {
            picked.set(Calendar.SECOND, 0);
        }
        if (start != null && picked.before(start)) {
            picked = start;
        } else if (end != null && picked.after(end)) {
            picked = end;
        }
        listener.onTimeSelect(picked.getTime(), null);
    }
}
