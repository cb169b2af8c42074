/*
 * Holds one news row as MainActivity builds it from the news feed: a numeric id plus title, time,
 * image URL and link strings. The constructor sets them, and the getters only read them back.
 */
package com.gardatix.emimoratoriam.Bean;

/**
 * One item of the news feed, as NewsAdapterPHP binds it.
 */
public class NewsModel {
    /**
     * MainActivity fills this from optInt, so an item with no id arrives as 0, not null.
     */
    private Integer newsPhpId;
    private String newsTitle, newsTime, newsImageLink, newsLink;

    public NewsModel(Integer newsPhpId, String newsTitle, String newsTime, String newsImageLink, String newsLink) {
        this.newsPhpId = newsPhpId;
        this.newsTitle = newsTitle;
        this.newsTime = newsTime;
        this.newsImageLink = newsImageLink;
        this.newsLink = newsLink;
    }

    public Integer getNewsPhpId() {
        return newsPhpId;
    }

    public String getNewsTitle() {
        return newsTitle;
    }

    public String getNewsTime() {
        return newsTime;
    }

    public String getNewsImageLink() {
        return newsImageLink;
    }

    public String getNewsLink() {
        return newsLink;
    }
}
