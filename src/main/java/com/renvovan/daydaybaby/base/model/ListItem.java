package com.renvovan.daydaybaby.base.model;

/**
 * A row of a BaseRecyclerAdapter list (the name most rows use); lists declared of BaseListItem
 * take these rows too.
 */
public abstract class ListItem extends BaseListItem {
}
