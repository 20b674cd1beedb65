package com.renvovan.daydaybaby.common.domain;

import java.io.Serializable;

/**
 * An advertising banner: a picture that opens url (a web page or a daydaybb:// link) when
 * tapped. type marks where it came from (e.g. "MOCHAUNG_<key>" for a MagicWindow campaign).
 */
public class Banner implements Serializable {

    private static final long serialVersionUID = 1L;

    private int id;
    private String url;
    private String image;
    private String type;

    public Banner() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
