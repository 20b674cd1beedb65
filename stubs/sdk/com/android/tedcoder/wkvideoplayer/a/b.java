// Stand-in for WkVideoPlayer (com.android.tedcoder.wkvideoplayer.a.b, one address of a video): not the real library.
package com.android.tedcoder.wkvideoplayer.a;

public class b {
    private String formatUrl;

    public String getFormatUrl() {
        return formatUrl;
    }

    public void setFormatUrl(String formatUrl) {
        this.formatUrl = formatUrl;
    }
}
