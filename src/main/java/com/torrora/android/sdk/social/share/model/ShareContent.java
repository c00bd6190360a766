package com.torrora.android.sdk.social.share.model;

/**
 * The content the gift screen shares and likes, as the share state reply gives it.
 */
public class ShareContent {
    // reported with a share or a like
    public String contentId;
    // reported when the request reward is claimed
    public String requestId;
    // the link that is shared and liked
    public String url;

    public ShareContent(String contentId, String requestId, String url) {
        this.contentId = contentId;
        this.requestId = requestId;
        this.url = url;
    }
}
