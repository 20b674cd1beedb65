/*
 * Opens a chat with the customer service conversation when tapped. It packs the conversation's id
 * and display name into a bundle that the chat deep link receives.
 */
package com.renvovan.daydaybaby.biz.userCenter.view.impl;

import android.os.Bundle;
import android.view.View;

import com.renvovan.daydaybaby.base.route.DeepLinkRouter;
import com.renvovan.daydaybaby.biz.message.domain.CustomConversation;

class CustomerServiceClickListener implements View.OnClickListener {
    final AboutAppFragment fragment;

    CustomerServiceClickListener(AboutAppFragment aboutAppFragment) {
        this.fragment = aboutAppFragment;
    }

    @Override
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putString("to_chat_id", CustomConversation.DAYDAY_BABY_CUSTOMER_SERVICES.getConversatioId());
        // The conversation name is a string resource id, so it is resolved through the fragment,
        // and that needs the fragment to be attached.
        bundle.putString("to_chat_name", this.fragment.getString(CustomConversation.DAYDAY_BABY_CUSTOMER_SERVICES.getConversationName()));
        DeepLinkRouter.openLink(this.fragment.getActivity(), "daydaybb://chat", bundle, 13);
    }
}
