package com.torrora.android.sdk.fragment.login;

/**
 * The same follow-up page in the second login mode.
 */
public class SecondLoginFragment extends FirstLoginFragment {
}
