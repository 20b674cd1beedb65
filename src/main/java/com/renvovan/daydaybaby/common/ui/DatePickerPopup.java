/*
 * Shows a full-screen popup with a single year wheel; the layout's month and day wheels are
 * hidden. bindYears must run before show, since it creates the window and records the anchor, and
 * each later call rebuilds the content and wheel for a new list. Turning the wheel stores the
 * picked string in selected, and the confirm button hands it to the listener set through
 * setChooseInterface. Confirm, cancel and an outside tap all dismiss the window.
 */
package com.renvovan.daydaybaby.common.ui;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.renvovan.daydaybaby.common.R;
import com.renvovan.daydaybaby.common.ui.view.wheelview.OnWheelChangedListener;
import com.renvovan.daydaybaby.common.ui.view.wheelview.WheelListPicker;
import com.renvovan.daydaybaby.common.ui.view.wheelview.WheelView;

import java.util.ArrayList;

/**
 * 日期选择器
 */
public class DatePickerPopup {

    private Context context;
    private View anchorView;
    private ArrayList<String> years;
    //选择结果
    Object selected;
    private PopupWindow popupWindow;

    private WheelView yearWheel;

    public DatePickerPopup(Context context) {
        this.context = context;
    }

    public void bindYears(View anchorView, ArrayList<String> years) {
        this.anchorView = anchorView;
        this.years = years;
        initPopup();
        initWheel();
    }

    private void initPopup() {
        View layout = LayoutInflater.from(context).inflate(R.layout.activity_date_selector, null);
        // The window is created once, focusable and full size; later binds only swap in the
        // freshly inflated layout.
        if (popupWindow == null)
            popupWindow = new PopupWindow(layout, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, true);
        else
            popupWindow.setContentView(layout);

        // A background drawable is set so that the outside-touch dismissal enabled on the next
        // line takes effect.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);//添加了这个就可用点击外部消失窗口了
        popupWindow.setAnimationStyle(R.style.popup_animation);

        yearWheel = (WheelView) layout.findViewById(R.id.wheelviewYear);
        layout.findViewById(R.id.wheelviewMonth).setVisibility(View.GONE);
        layout.findViewById(R.id.wheelviewDay).setVisibility(View.GONE);
        layout.findViewById(R.id.linearLayoutCancel).setOnClickListener(new CancelLayoutListener(this));
        layout.findViewById(R.id.buttonCancel).setOnClickListener(new CancelButtonListener(this));
        layout.findViewById(R.id.buttonSure).setOnClickListener(new SureButtonListener(this));
    }

    /**
     * 选择年份
     */
    private void initWheel() {
        yearWheel.setIsShowCenterRect(false);
        yearWheel.setTextColor(context.getResources().getColor(R.color.wheelview_color_black), context.getResources().getColor(R.color.wheelview_color_gray));
        yearWheel.addChangingListener(new WheelChangeListener());
        setCurWheelView();
        // Shows at most three rows. With three or fewer years it preselects the last item,
        // otherwise index 3: five years select the fourth, two years select the second.
        yearWheel.setVisibleItems(years.size() > 3 ? 3 : years.size());
        yearWheel.setCurrentItem(years.size() <= 3 ? years.size() - 1 : 3);
    }

    private void setCurWheelView() {
        new WheelListPicker(context, yearWheel, years, 0);
    }

    public void show() {
        if (!popupWindow.isShowing()) {
            //居中显示
            popupWindow.getContentView().measure(0, 0);
            popupWindow.showAtLocation(anchorView, Gravity.CENTER, 0, 0);
            popupWindow.update();
        }
    }

    final void dismiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    /**
     * 回调接口
     */
    public interface DateChooseListener {
        void onSelected(Object data);
    }

    DateChooseListener listener;

    public void setChooseInterface(DateChooseListener listener) {
        this.listener = listener;
    }

    /**
     * 滑轮变动类
     */
    private class WheelChangeListener implements OnWheelChangedListener {
        @Override
        public void onChanged(WheelView wheel, int oldValue, int newValue) {
            selected = years.get(newValue);
        }
    }
}
