/*
 * Metadata callback that ignores its constructor arguments and returns HelpshiftManager's static
 * metadata each time it is called, so later replacements of that field are seen.
 */
package com.torrora.android.sdk.helpshift;

import com.helpshift.support.Metadata;
import com.helpshift.support.MetadataCallable;

import java.util.HashMap;

public class MetadataCallbackPlain implements MetadataCallable {
    public MetadataCallbackPlain(HelpshiftManager helpshiftManager2, String[] strArr, HashMap<String, Object> map) {
    }

    @Override
    public Metadata call() {
        return HelpshiftManager.metadata;
    }
}
