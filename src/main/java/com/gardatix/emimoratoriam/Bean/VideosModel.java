/*
 * Holds one video row from the videos feed: a numeric id plus title, image URL and link strings.
 * The constructor sets them and the getters only read them back; unlike a news row it has no time.
 */
package com.gardatix.emimoratoriam.Bean;

/**
 * One item of the videos feed, as VideosAdapterPHP binds it.
 */
public class VideosModel {
    /**
     * Filled from optInt and optString, so missing keys give 0 and empty strings.
     */
    private Integer videosPhpId;
    private String videosTitle, videosImageLink, videosLink;

    public VideosModel(Integer videosPhpId, String videosTitle, String videosImageLink, String videosLink) {
        this.videosPhpId = videosPhpId;
        this.videosTitle = videosTitle;
        this.videosImageLink = videosImageLink;
        this.videosLink = videosLink;
    }

    public Integer getVideosPhpId() {
        return videosPhpId;
    }

    public String getVideosTitle() {
        return videosTitle;
    }

    public String getVideosImageLink() {
        return videosImageLink;
    }

    public String getVideosLink() {
        return videosLink;
    }
}
