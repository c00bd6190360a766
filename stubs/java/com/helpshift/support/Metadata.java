// Stand-in for Helpshift's com.helpshift.support.Metadata: the custom fields and tags it was made with.
package com.helpshift.support;

import java.util.Map;

public class Metadata {
    public final Map<String, Object> customMetadata;
    public final String[] tags;

    public Metadata(Map<String, Object> customMetadata, String[] tags) {
        this.customMetadata = customMetadata;
        this.tags = tags;
    }
}
