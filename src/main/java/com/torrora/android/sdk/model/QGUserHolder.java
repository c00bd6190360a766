package com.torrora.android.sdk.model;

/** The state of a login that reaches the game: 1 logged in, 2 logged out, 3 cancelled. */
public class QGUserHolder {

    private int stateCode;

    public int getStateCode() {
        return stateCode;
    }

    public void setStateCode(int stateCode) {
        this.stateCode = stateCode;
    }
}
