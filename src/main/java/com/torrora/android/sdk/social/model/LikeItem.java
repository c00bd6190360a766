/*
 * Plain mutable holder for a like entry's two texts and two integer counts.
 */
package com.torrora.android.sdk.social.model;

public class LikeItem {
    public String main;
    public String sub;
    public int praise;
    public int unfinished;

    public LikeItem(String main, String sub, int praise, int unfinished) {
        this.main = main;
        this.sub = sub;
        this.praise = praise;
        this.unfinished = unfinished;
    }

    /**
     * The unfinished field is labelled unfini in this output.
     */
    @Override
    public String toString() {
        return "LikeItem{" +
                "main='" + main + '\'' +
                ", sub='" + sub + '\'' +
                ", praise=" + praise +
                ", unfini=" + unfinished +
                '}';
    }
}
