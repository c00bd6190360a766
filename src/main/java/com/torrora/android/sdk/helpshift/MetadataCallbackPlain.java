package com.torrora.android.sdk.helpshift;

import com.helpshift.support.MetadataCallable;

import java.util.HashMap;

public class MetadataCallbackPlain implements MetadataCallable {
    public MetadataCallbackPlain(HelpshiftManager helpshiftManager2, String[] strArr, HashMap<String, Object> map) {
    }
}
