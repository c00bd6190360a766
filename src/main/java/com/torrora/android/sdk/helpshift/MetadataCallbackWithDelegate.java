package com.torrora.android.sdk.helpshift;

import com.helpshift.support.MetadataCallable;

import java.util.HashMap;

public class MetadataCallbackWithDelegate  implements MetadataCallable {

    public MetadataCallbackWithDelegate(HelpshiftManager helpshiftManagerdel, String[] strArr, HashMap<String, Object> map) {}

}
