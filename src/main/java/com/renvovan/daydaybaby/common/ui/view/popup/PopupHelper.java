/*
 * Wraps the content view in a focusable PopupWindow sized to its content. Each listed id is bound
 * to close the window and pass the click on, and the window is then shown centred on the
 * activity's decor view. The window is returned whether or not it was shown.
 */
package com.renvovan.daydaybaby.common.ui.view.popup;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import java.util.List;

/**
 * Shows a view in a centred pop-up over the activity. Each view whose id is listed closes the
 * pop-up when clicked and passes the click on to the listener.
 */
public class PopupHelper {

    public static PopupWindow show(Activity activity, View contentView, List<Integer> clickIds,
                                   final View.OnClickListener listener) {
        // The last argument makes the window focusable.
        final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOutsideTouchable(false);
        if (clickIds != null) {
            for (Integer id : clickIds) {
                View clickView = contentView.findViewById(id);
                if (clickView == null) {
                    // Ids that the content does not contain are skipped instead of failing.
                    continue;
                }
                clickView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // For every listed view, the pop-up is dismissed before the listener runs.
                        popupWindow.dismiss();
                        if (listener != null) {
                            listener.onClick(v);
                        }
                    }
                });
            }
        }
        // A finishing activity gets no pop-up, and the built window is returned unshown.
        if (activity.isFinishing()) {
            return popupWindow;
        }
        View anchor = activity.getWindow().getDecorView();
        popupWindow.showAtLocation(anchor, Gravity.CENTER, 0, 0);
        return popupWindow;
    }
}
