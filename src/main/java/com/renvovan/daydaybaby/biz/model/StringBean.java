/*
 * Plain serializable holder of four public strings, with no logic or validation.
 */
package com.renvovan.daydaybaby.biz.model;

import java.io.Serializable;

public class StringBean implements Serializable {
    public String tag;
    public String key;
    public String value;
    public String extra;
}
