/*
 * Wraps a WheelDatePicker in a full-screen PopupWindow that is built on the first setupDate call
 * and reused after that. setupDate moves the wheels to a starting date. From then on, every wheel
 * turn copies the picker's year, month and day index into the package-private fields through
 * readDate, so those fields follow the wheels. showPicker works only after setupDate has given an
 * anchor and built the popup. The three button listeners are handed this dialog, and isNotFuture
 * checks a formatted date against the current time.
 */
package com.renvovan.daydaybaby.common.ui;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.renvovan.daydaybaby.common.R;
import com.renvovan.daydaybaby.common.ui.view.wheelview.OnWheelChangedListener;
import com.renvovan.daydaybaby.common.ui.view.wheelview.WheelDatePicker;
import com.renvovan.daydaybaby.common.ui.view.wheelview.WheelView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Year / month / day picker in a pop-up. "Sure" hands the date to the OnDateSetListener unless it
 * lies in the future (then a toast says so).
 */
public class DatePickerDialog {

    /**
     * First year on the year wheel. The last year is the current year, read when the popup is
     * built.
     */
    private static final int START_YEAR = 1950;

    Context context;
    /** Chosen date: full year, 0-based month, 0-based day index. */
    int year;
    int month;
    int day;
    /**
     * Set through setSelectDateInterface and null until then.
     */
    OnDateSetListener listener;

    private View anchorView;
    private PopupWindow popupWindow;
    /**
     * Created together with the popup, so it is null until the first setupDate.
     */
    private WheelDatePicker datePicker;

    public interface OnDateSetListener {
        /**
         * @param monthOfYear 0-based month
         * @param dayOfMonth  1-based day of month
         */
        void onDateSet(int year, int monthOfYear, int dayOfMonth);
    }

    public DatePickerDialog(Context context) {
        this.context = context;
    }

    /**
     * @param anchor any view of the window the picker shows over
     * @param y      year
     * @param m      0-based month (Calendar.MONTH)
     * @param d      day of month (Calendar.DAY_OF_MONTH)
     */
    public void setupDate(View anchor, int y, int m, int d) {
        this.anchorView = anchor;
        // The popup and its wheels are built once and kept, so a later setupDate only moves the
        // wheels to the new date.
        if (popupWindow == null) {
            initPopup();
        }
        // The wheel takes a 0-based day index while callers pass a day of month, hence d - 1: day
        // 15 becomes index 14.
        datePicker.setDate(y, m, d - 1);
        // Copies the values back so the fields match the wheels even before any wheel is turned.
        readDate();
    }

    private void initPopup() {
        View layout = LayoutInflater.from(context).inflate(R.layout.activity_date_selector, null);
        // Fills the whole screen and is focusable (last argument true).
        popupWindow = new PopupWindow(layout, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(R.style.popup_animation);

        WheelView yearWheel = (WheelView) layout.findViewById(R.id.wheelviewYear);
        WheelView monthWheel = (WheelView) layout.findViewById(R.id.wheelviewMonth);
        WheelView dayWheel = (WheelView) layout.findViewById(R.id.wheelviewDay);
        // Read only here, so a popup kept past the turn of the year still ends at the old year.
        int thisYear = Calendar.getInstance().get(Calendar.YEAR);
        datePicker = new WheelDatePicker(context, yearWheel, monthWheel, dayWheel, START_YEAR, thisYear);
        // One listener serves all three wheels, and any turn refreshes year, month and day
        // together.
        OnWheelChangedListener dateChanged = new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                readDate();
            }
        };
        yearWheel.addChangingListener(dateChanged);
        monthWheel.addChangingListener(dateChanged);
        dayWheel.addChangingListener(dateChanged);
        for (WheelView wheel : new WheelView[]{yearWheel, monthWheel, dayWheel}) {
            wheel.setVisibleItems(5);
            wheel.setTextColor(context.getResources().getColor(R.color.wheelview_color_black),
                    context.getResources().getColor(R.color.wheelview_color_gray));
        }

        // Each click listener receives the dialog itself and can reach its package-private fields
        // and its dismiss.
        layout.findViewById(R.id.linearLayoutCancel).setOnClickListener(new DismissClickListener(this));
        layout.findViewById(R.id.buttonCancel).setOnClickListener(new CloseClickListener(this));
        layout.findViewById(R.id.buttonSure).setOnClickListener(new SelectDateClickListener(this));
    }

    private void readDate() {
        year = datePicker.getYear();
        month = datePicker.getMonth();
        day = datePicker.getDay();
    }

    public void setSelectDateInterface(OnDateSetListener listener) {
        this.listener = listener;
    }

    public void showPicker() {
        // Does nothing until setupDate has built the popup and given an anchor, and does nothing
        // while the popup is already showing.
        if (popupWindow != null && !popupWindow.isShowing() && anchorView != null) {
            popupWindow.showAtLocation(anchorView, Gravity.CENTER, 0, 0);
        }
    }

    public void dismiss() {
        // Does nothing if the popup was never built.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    /**
     * True when the date "y-m-d" (month and day 1-based) is today or earlier.
     */
    boolean isNotFuture(String date) {
        // The pattern takes month and day with or without a leading zero.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-M-d", Locale.CHINA);
        try {
            Date chosen = format.parse(date);
            // The parsed date is midnight of that day. Today is therefore not after the current
            // time and counts as not future, while tomorrow does.
            return !chosen.after(new Date());
        } catch (ParseException e) {
            // A string that does not parse is treated as a future date.
            return false;
        }
    }
}
