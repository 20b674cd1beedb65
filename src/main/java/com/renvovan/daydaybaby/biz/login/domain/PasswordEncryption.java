/*
 * Turns a plain password into a salted double MD5 string through the UrlUtils hash helper, so the
 * same input always gives the same output.
 */
package com.renvovan.daydaybaby.biz.login.domain;

import com.renvovan.daydaybaby.common.utils.UrlUtils;

public class PasswordEncryption {
    private static final String SALT = "YOUR_PASSWORD_SALT";
    /**
     * MD5(MD5(密码) + Salt)
     */
    public static String getEncryptionPassword(String pwd) {
        return UrlUtils.getMD5String(UrlUtils.getMD5String(pwd) + SALT);
    }
}
