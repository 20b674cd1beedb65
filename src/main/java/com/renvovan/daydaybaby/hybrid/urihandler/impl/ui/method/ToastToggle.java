/*
 * Keeps a toast on screen for a web page until it is told to hide or a time runs out. doMethod
 * parses {message, show, duration} and calls toggle. toggle reuses one Toast, calls show
 * repeatedly from a Timer while it is shown, and cancels both on hide. toast, timer and isCancel
 * are shared between toggle and the timer threads and are changed under this object's lock. A
 * cancelled Timer takes no new tasks, so isCancel records that the next show must create a new
 * one.
 */
package com.renvovan.daydaybaby.hybrid.urihandler.impl.ui.method;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.renvovan.daydaybaby.hybrid.urihandler.IUriMethod;
import com.renvovan.daydaybaby.hybrid.utils.JsonUtils;

import java.util.Timer;
import java.util.TimerTask;

public class ToastToggle implements IUriMethod {

    private Context context;

    public ToastToggle(Context context) {
        this.context = context;
    }

    Toast toast;
    /**
     * Replaced with a new Timer on the next show after any cancel, as recorded by isCancel.
     */
    Timer timer = new Timer();
    boolean isCancel;
    @Override
    public String getName() {
        return "ui.toast.toggle";
    }

    @Override
    public boolean doMethod(String args) {
        ToggleParam param = JsonUtils.jsonToObject(args, ToggleParam.class);
        if (param == null) {
            return false;
        }
        int duration;
        try {
            // A missing or empty duration becomes 0, which keeps the toast up until an explicit
            // hide. A non-numeric value such as "2s" makes doMethod return false without touching
            // the toast.
            duration = !TextUtils.isEmpty(param.getDuration()) ? Integer.parseInt(param.getDuration()) : 0;
        } catch (NumberFormatException e) {
            return false;
        }
        // show follows parseBoolean: only "true", in any letter case, shows the toast, and
        // anything else hides it.
        toggle(param.getMessage(), Boolean.parseBoolean(param.getShow()), duration);
        return true;
    }

    private synchronized void toggle(String message, boolean bShow, int duration) {

        if(toast == null) {
            toast = Toast.makeText(context, message, Toast.LENGTH_LONG);
        } else{
            toast.setText(message);
        }
        if (bShow) {
            // Each show call adds another repeating task to the current timer, with no delay and a
            // 1 ms period. Calling show twice therefore runs two repeating tasks until the next
            // cancel.
            if(isCancel){
                timer = new Timer();
                isCancel = false;
            }
            // 反复调用 show 使 toast 持续显示
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    toast.show();
                }
            }, 0, 1);
            // The duration is in milliseconds, as Timer.schedule expects. For example, 3000
            // cancels the toast and its repeats about three seconds later. Each timed show creates
            // its own one-shot Timer for this.
            if(duration > 0){
                new Timer().schedule(new TimerTask() {
                    @Override
                    public void run() {
                        // Uses the same lock as toggle, so this cancel cannot interleave with a
                        // show that is replacing the timer.
                        synchronized (ToastToggle.this) {
                            toast.cancel();
                            timer.cancel();
                            isCancel = true;
                        }
                    }
                }, duration);
            }
        } else {
            if(toast != null){
                toast.cancel();
                timer.cancel();
                isCancel = true;
            }
        }
    }

    public class ToggleParam {
        private String message;
        private String show;
        private String duration;

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getShow() {
            return show;
        }

        public void setShow(String show) {
            this.show = show;
        }

        public String getDuration() {
            return duration;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }
    }
}
