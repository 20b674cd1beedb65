package com.renvovan.daydaybaby.biz.video.domain;

import com.renvovan.daydaybaby.base.model.ListItem;

/**
 * In VideoActivity, praiseNum is real plus virtual praises, and watch is the online count as text.
 */
public class VideoDecription extends ListItem {
    public String title;
    public String description;
    public String watch;
    public int isPraised;
    public long praiseNum;
    /** The virtual part of praiseNum; praise answers carry only the real count. */
    public long virtualPraise;
    public int liveId;
}
