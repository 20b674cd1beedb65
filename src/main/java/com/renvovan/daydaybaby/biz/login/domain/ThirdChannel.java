/*
 * Links each supported social platform to a numeric channel code. Lookup works from the platform
 * name string that the ShareSDK platform classes expose.
 */
package com.renvovan.daydaybaby.biz.login.domain;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

public enum ThirdChannel {
    WE_CHAT(1, Wechat.NAME), Q_Q(2, QQ.NAME), SINAWEIBO(3, SinaWeibo.NAME);
    private int channel;
    private String platfrom;

    ThirdChannel(int channel, String platfrom) {
        this.channel = channel;
        this.platfrom = platfrom;
    }

    /**
     * Checks the platforms in declaration order. Any name that matches none of the three,
     * including null, returns Q_Q instead of failing.
     */
    public static ThirdChannel getChannel(String platfrom) {
        return WE_CHAT.getPlatfrom().equals(platfrom) ? WE_CHAT
                : Q_Q.getPlatfrom().equals(platfrom) ? Q_Q
                : SINAWEIBO.getPlatfrom().equals(platfrom) ? SINAWEIBO
                : Q_Q;
    }

    public int getChannel() {
        return channel;
    }

    public String getPlatfrom() {
        return platfrom;
    }

}
