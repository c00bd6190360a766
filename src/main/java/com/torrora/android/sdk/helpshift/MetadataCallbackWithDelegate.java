/*
 * Metadata callback whose constructor keeps none of its arguments; each call returns whatever
 * HelpshiftManager's static metadata field holds at that moment.
 */
package com.torrora.android.sdk.helpshift;

import com.helpshift.support.Metadata;
import com.helpshift.support.MetadataCallable;

import java.util.HashMap;

public class MetadataCallbackWithDelegate  implements MetadataCallable {

    public MetadataCallbackWithDelegate(HelpshiftManager helpshiftManagerdel, String[] strArr, HashMap<String, Object> map) {}

    @Override
    public Metadata call() {
        return HelpshiftManager.metadata;
    }

}
