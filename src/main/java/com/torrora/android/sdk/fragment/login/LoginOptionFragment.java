package com.torrora.android.sdk.fragment.login;

/**
 * Holds the listener type of the login option page, which the login screen does not show.
 */
public class LoginOptionFragment {
    public interface LoginListener {
    }
}
