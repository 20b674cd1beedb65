/*
 * Returns what MarketingHelper.checkAll reports for the helper bound to the given context. The
 * helper is looked up again through currentMarketing on every call.
 */
package com.renvovan.daydaybaby.biz.marketing;

import android.content.Context;

import com.zxinsight.MarketingHelper;

import java.util.ArrayList;

public class MarketingUtil {
    public static ArrayList<String> getCheckAllSetKey(Context context){
        MarketingHelper helper = MarketingHelper.currentMarketing(context);
        return helper.checkAll();
    }

}
