/*
 * Plain holder for one invite entry's texts, counts and progress values. The constructor sets
 * them, but they stay public and mutable.
 */
package com.torrora.android.sdk.social.model;

/**
 * 邀请信息
 */
public class InviteItem {
    public String main;
    public String sub;
    public Integer mail;
    public Integer award;
    public String curNum;
    public String totalNum;

    public InviteItem(String main, String sub, Integer mail, Integer award, String curNum, String totalNum) {
        this.main = main;
        this.sub = sub;
        this.mail = mail;
        this.award = award;

        this.curNum = curNum;
        this.totalNum = totalNum;
    }

    /**
     * The Integer fields may be null and then print as null. The two numeric strings are quoted.
     */
    @Override
    public String toString() {
        return "InviteItem{" +
                "main='" + main + '\'' +
                ", sub='" + sub + '\'' +
                ", mail=" + mail +
                ", award=" + award +
                ", curNum='" + curNum + '\'' +
                ", totalNum='" + totalNum + '\'' +
                '}';
    }
}
