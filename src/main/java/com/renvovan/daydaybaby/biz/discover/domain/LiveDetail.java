/*
 * Plain data holder for one live entry: the outer object only wraps a LiveInfoBean, and each field
 * of both classes is read and written through a getter and setter pair, with no checks or derived
 * values.
 */
package com.renvovan.daydaybaby.biz.discover.domain;

/**
 * Answer of topic/live/liveDetail: the live (video) and the user's relation to it.
 */
public class LiveDetail {

    /**
     * Null until setLiveInfo is called, so callers of getLiveInfo must handle a missing live.
     */
    private LiveInfoBean liveInfo;

    public LiveInfoBean getLiveInfo() {
        return liveInfo;
    }

    public void setLiveInfo(LiveInfoBean liveInfo) {
        this.liveInfo = liveInfo;
    }

    /**
     * The live. isPraise / isCollect are 1 when the user praised / collected it; isVip is 1 for a
     * live only VIP members may play. The shown counts add the virtual numbers: praises
     * praiseNum + virtualPraise, favorites collectNum + virtualJoin; watchers onlineNum.
     */
    public static class LiveInfoBean {
        private String name;
        private String description;
        private String imageUrl;
        private String liveUrl;
        /**
         * The flags are ints, not booleans, and default to 0 when unset; per the note above, 1
         * means yes.
         */
        private int isPraise;
        /**
         * Counts are longs, and nothing here adds them: for example, praiseNum 40 with
         * virtualPraise 100 is shown as 140 praises.
         */
        private long praiseNum;
        private long virtualPraise;
        private int isCollect;
        /**
         * Read together with collectNum: collectNum 5 with virtualJoin 20 gives 25 favorites, and
         * each place that shows it does the sum itself.
         */
        private long collectNum;
        private long virtualJoin;
        /**
         * Unlike praises and favorites, the watcher count has no virtual part to add.
         */
        private long onlineNum;
        /**
         * Same int flag scheme as isPraise and isCollect.
         */
        private int isVip;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getLiveUrl() {
            return liveUrl;
        }

        public void setLiveUrl(String liveUrl) {
            this.liveUrl = liveUrl;
        }

        public int getIsPraise() {
            return isPraise;
        }

        public void setIsPraise(int isPraise) {
            this.isPraise = isPraise;
        }

        public long getPraiseNum() {
            return praiseNum;
        }

        public void setPraiseNum(long praiseNum) {
            this.praiseNum = praiseNum;
        }

        public long getVirtualPraise() {
            return virtualPraise;
        }

        public void setVirtualPraise(long virtualPraise) {
            this.virtualPraise = virtualPraise;
        }

        public int getIsCollect() {
            return isCollect;
        }

        public void setIsCollect(int isCollect) {
            this.isCollect = isCollect;
        }

        public long getCollectNum() {
            return collectNum;
        }

        public void setCollectNum(long collectNum) {
            this.collectNum = collectNum;
        }

        public long getVirtualJoin() {
            return virtualJoin;
        }

        public void setVirtualJoin(long virtualJoin) {
            this.virtualJoin = virtualJoin;
        }

        public long getOnlineNum() {
            return onlineNum;
        }

        public void setOnlineNum(long onlineNum) {
            this.onlineNum = onlineNum;
        }

        public int getIsVip() {
            return isVip;
        }

        public void setIsVip(int isVip) {
            this.isVip = isVip;
        }
    }
}
