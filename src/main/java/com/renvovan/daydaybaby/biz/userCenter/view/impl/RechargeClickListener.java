package com.renvovan.daydaybaby.biz.userCenter.view.impl;

import android.os.Bundle;
import android.view.View;

/**
 * "充值" opens the recharge page (UserAccountPayFragment) in place of the account page, in the same
 * container, with the shown balance text under "banlance"; back returns to the account.
 */
class RechargeClickListener implements View.OnClickListener {
    final UserAccountFragment fragment;

    RechargeClickListener(UserAccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (fragment.getView() == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("banlance", fragment.accountNum.getText().toString());
        UserAccountPayFragment payFragment = new UserAccountPayFragment();
        payFragment.setArguments(bundle);
        fragment.getFragmentManager().beginTransaction()
                .replace(((View) fragment.getView().getParent()).getId(), payFragment)
                .addToBackStack(null)
                .commit();
    }
}
