package com.renvovan.daydaybaby.biz.main.view.impl;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.InputFilter;
import android.text.TextUtils;
import android.widget.EditText;

import com.renvovan.daydaybaby.biz.main.domain.Interest;

/**
 * Asks for a tag name: on the "+" placeholder it names a new tag, on a typed tag it edits that
 * tag's name. The listener gets the result only when a non-empty name is confirmed.
 */
class InterestActionDialog {

    private final Context context;
    private ActionListener listener;

    InterestActionDialog(Context context) {
        this.context = context;
    }

    void setOnActionListener(ActionListener listener) {
        this.listener = listener;
    }

    void show(final Interest interest) {
        final EditText input = new EditText(context);
        input.setSingleLine(true);
        input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
        if (!interest.isAdd() && interest.getName() != null) {
            input.setText(interest.getName());
            input.setSelection(interest.getName().length());
        }
        new AlertDialog.Builder(context)
                .setTitle(interest.isAdd() ? "添加关注" : "修改关注")
                .setView(input)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String name = input.getText().toString().trim();
                        // Commas would split the name when the names are joined for saving.
                        name = name.replace(",", "").replace("，", "");
                        if (TextUtils.isEmpty(name) || listener == null) {
                            return;
                        }
                        Interest result = interest;
                        if (interest.isAdd()) {
                            // The placeholder itself stays nameless; a copy carries the typed name.
                            result = new Interest();
                            result.setAdd(true);
                        }
                        result.setName(name);
                        listener.onInterestSelected(result);
                    }
                })
                .show();
    }

    interface ActionListener {
        void onInterestSelected(Interest interest);
    }
}
