/*
 * Renders one credit-record list item, which is either a date header or a record line. The choice
 * depends on whether the Integration has a reason.
 */
package com.renvovan.daydaybaby.biz.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.renvovan.daydaybaby.R;
import com.renvovan.daydaybaby.biz.feed.holder.BaseItem;
import com.renvovan.daydaybaby.biz.feed.holder.ItemViewHolder;
import com.renvovan.daydaybaby.biz.userCenter.domain.Integration;

/**
 * 积分记录item展示
 */
public class IntegrationRecordAdapter extends BaseItem {

    private ItemViewHolder holder;

    public IntegrationRecordAdapter(Context activity) {
        super(activity);
    }

    @Override
    public void initView() {
        holder = ItemViewHolder.inflate(context, null, R.layout.viewitem_integration_record);
        setRootView(holder.getConvertView());
    }

    @Override
    public void bindData(Object item) {
        if(item==null || !(item instanceof Integration)){
            return;
        }
        Integration integration = (Integration) item;
        // A non-null reason makes the item a record: the date bar is hidden, and the reason and
        // signed credit are shown. A null reason makes it a date header that shows requestDate.
        // Both branches set both visibilities, because the view is reused.
        if (integration.getReason() != null) {
            holder.getView(R.id.timebar).setVisibility(View.GONE);
            holder.getView(R.id.record_layout).setVisibility(View.VISIBLE);
            ((TextView)holder.getView(R.id.record_text)).setText(integration.getReason());
            // Positive credits get an explicit plus sign, so 5 shows "+5积分". Zero and negative
            // values show as they are, so 0 gives "0积分" and -3 gives "-3积分".
            if(integration.getCredit() > 0){
                ((TextView)holder.getView(R.id.record_value)).setText("+" + integration.getCredit() + "积分");
            }else{
                ((TextView)holder.getView(R.id.record_value)).setText(integration.getCredit() + "积分");
            }
        }else{
            holder.getView(R.id.timebar).setVisibility(View.VISIBLE);
            holder.getView(R.id.record_layout).setVisibility(View.GONE);
            ((TextView)holder.getView(R.id.request_date)).setText(integration.getRequestDate());
        }
    }

    @Override
    public ItemViewHolder getViewHolder() {
        return holder;
    }


}
