/*
 * Builds a centered, cancelable menu dialog for one list item. Its Save, Copy, Delete, Edit and
 * Forward entries are each shown or hidden by a constructor flag, together with each entry's
 * divider line. All entries share one OperationMenuClickListener, which reads dialog, position and
 * operationListener from this object when an entry is tapped. After the per-item pass, the divider
 * of the last shown entry is hidden. Callers set the listener, then call show.
 */
package com.renvovan.daydaybaby.common.ui.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvovan.daydaybaby.common.R;

public class OperationMenuDialog {
    private Context context;
    /**
     * Package-private so OperationMenuClickListener can dismiss it.
     */
    CommonDialog dialog;
    private final View contentView;
    private LayoutInflater inflater;

    /**
     * The item position, handed back unchanged to every OperationListener callback.
     */
    int position = -1;
    /**
     * May stay null; then taps only close the dialog.
     */
    OperationListener operationListener;

    public interface OperationListener {

        void onSave(int position);

        void onCopy(int position);

        void onDelete(int position);

        void onEdit(int position);

        void onForward(int position);
    }

    public OperationMenuDialog(Context c, int position,  boolean isCanSave,boolean canCopy, boolean canDelete, boolean isCanEdit,boolean isCanForwarding) {
        this.context = c;
        this.position = position;
        this.inflater = LayoutInflater.from(context);
        this.contentView = this.inflater.inflate(R.layout.dialog_operation_menus, null);
        this.dialog = new CommonDialog(this.context, R.style.MyDialog);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT; the setContentView that follows then sets
        // the same view as the dialog content.
        this.dialog.addContentView(this.contentView, new RelativeLayout.LayoutParams(-1, -2));
        this.dialog.setContentView(this.contentView);
        this.dialog.getWindow().setGravity(Gravity.CENTER);
        CommonDialog.setDialogWidth(this.dialog, 0.8F);
        // Back presses and outside touches close the menu without any OperationListener callback.
        this.dialog.setCancelable(true);
        this.dialog.setCanceledOnTouchOutside(true);

        TextView textView = (TextView) contentView.findViewById(R.id.textViewSave);
        // clickListener is already set here, because field initializers run before the constructor
        // body even though its declaration comes later.
        textView.setOnClickListener(clickListener);
        // Each entry and its divider get the same visibility from their flag; the last visible
        // divider is fixed up below.
        if (isCanSave) {
            textView.setVisibility(View.VISIBLE);
            contentView.findViewById(R.id.viewSaveLine).setVisibility(View.VISIBLE);
        } else {
            contentView.findViewById(R.id.viewSaveLine).setVisibility(View.GONE);
            textView.setVisibility(View.GONE);
        }

        textView = (TextView) contentView.findViewById(R.id.textViewCopy);
        textView.setOnClickListener(clickListener);
        if (canCopy) {
            textView.setVisibility(View.VISIBLE);
            contentView.findViewById(R.id.viewCopyLine).setVisibility(View.VISIBLE);
        } else {
            textView.setVisibility(View.GONE);
            contentView.findViewById(R.id.viewCopyLine).setVisibility(View.GONE);
        }
        textView = (TextView) contentView.findViewById(R.id.textViewDelete);
        textView.setOnClickListener(clickListener);
        if (canDelete) {
            textView.setVisibility(View.VISIBLE);
            contentView.findViewById(R.id.viewDeleteLine).setVisibility(View.VISIBLE);
        } else {
            textView.setVisibility(View.GONE);
            contentView.findViewById(R.id.viewDeleteLine).setVisibility(View.GONE);
        }
        textView = (TextView) contentView.findViewById(R.id.textViewEdit);
        textView.setOnClickListener(clickListener);
        if (isCanEdit) {
            textView.setVisibility(View.VISIBLE);
            contentView.findViewById(R.id.viewEditLine).setVisibility(View.VISIBLE);
        } else {
            textView.setVisibility(View.GONE);
            contentView.findViewById(R.id.viewEditLine).setVisibility(View.GONE);
        }

        textView = (TextView) contentView.findViewById(R.id.textViewForwarding);
        textView.setOnClickListener(clickListener);
        if (isCanForwarding) {
            textView.setVisibility(View.VISIBLE);
            contentView.findViewById(R.id.viewForwardingLine).setVisibility(View.VISIBLE);
        } else {
            textView.setVisibility(View.GONE);
            contentView.findViewById(R.id.viewForwardingLine).setVisibility(View.GONE);
        }

        // Hide the divider below the last visible item.
        if (isCanForwarding) {
            contentView.findViewById(R.id.viewForwardingLine).setVisibility(View.GONE);
        } else if (isCanEdit) {
            contentView.findViewById(R.id.viewEditLine).setVisibility(View.GONE);
        } else if (canDelete) {
            contentView.findViewById(R.id.viewDeleteLine).setVisibility(View.GONE);
        } else if (canCopy) {
            contentView.findViewById(R.id.viewCopyLine).setVisibility(View.GONE);
        } else if (isCanSave) {
            contentView.findViewById(R.id.viewSaveLine).setVisibility(View.GONE);
        }

    }

    View.OnClickListener clickListener = new OperationMenuClickListener(this);

    /**
     * Calling show again while the dialog is up has no effect.
     */
    public void show() {
        if (!this.dialog.isShowing()) {
            this.dialog.show();
        }
    }

    /**
     * Read at tap time, so it can be set before or after show.
     */
    public void setOperationInterface(OperationListener operationListener) {
        this.operationListener = operationListener;
    }

}
