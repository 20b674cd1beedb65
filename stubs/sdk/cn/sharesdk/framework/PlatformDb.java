// Stand-in for ShareSDK (cn.sharesdk.framework.PlatformDb): not the real SDK; the profile of the authorised account.
package cn.sharesdk.framework;

/**
 * Keeps the account profile in memory only, unlike ShareSDK, which stores authorised account data
 * on the device.
 */
public class PlatformDb {
    private String userId;
    private String userName;
    private String userIcon;
    private String userGender;

    PlatformDb() {
    }

    PlatformDb(String userId, String userName, String userIcon, String userGender) {
        this.userId = userId;
        this.userName = userName;
        this.userIcon = userIcon;
        this.userGender = userGender;
    }

    void copyFrom(PlatformDb other) {
        userId = other == null ? null : other.userId;
        userName = other == null ? null : other.userName;
        userIcon = other == null ? null : other.userIcon;
        userGender = other == null ? null : other.userGender;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public String getUserGender() {
        return userGender;
    }
}
