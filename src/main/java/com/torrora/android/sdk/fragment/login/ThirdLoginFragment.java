package com.torrora.android.sdk.fragment.login;

/**
 * The third follow-up page; nothing in the login screen raises it yet.
 */
public class ThirdLoginFragment extends FirstLoginFragment {
}
