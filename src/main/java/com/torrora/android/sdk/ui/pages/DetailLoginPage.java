package com.torrora.android.sdk.ui.pages;

/**
 * Holds a listener type of a login page that the login screen does not show.
 */
public class DetailLoginPage {
    public interface DetailPageListener {
    }
}
