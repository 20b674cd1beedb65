/*
 * Plain list-item data holder with a title, image URL and type.
 */
package com.renvovan.daydaybaby.biz.feed.holder;

import com.renvovan.daydaybaby.base.model.ListItem;

public class ItemInfo extends ListItem {

    public String title;
    public String imageUrl;
    public int type;
}
