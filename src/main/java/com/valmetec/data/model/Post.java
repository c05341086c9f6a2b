package com.valmetec.data.model;

/**
 * One card of a home-screen Snap row: a title, a subtitle (a price on deal rows), an image and the
 * link it opens.
 */
public class Post {
    private final String title;
    private final String subTitle;
    private final String image;
    private final String url;

    public Post(String title, String subTitle, String image, String url) {
        this.title = title;
        this.subTitle = subTitle;
        this.image = image;
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getImage() {
        return image;
    }

    public String getUrl() {
        return url;
    }
}
