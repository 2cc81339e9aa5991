// Stand-in for the Aliyun VOD player SDK (com.aliyun.vodplayer.media, not served), under the
// shrunk name the app's player code imports: the URL source: a local file path or an
// http(s)/rtmp address, with its title.
package com.aliyun.vodplayer.media;

public class e_2 {
    private String source;
    private String title;

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
