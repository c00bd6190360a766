// Stand-in for Helpshift's com.helpshift.support.MetadataCallable: Support asks it for the metadata to attach.
package com.helpshift.support;

public interface MetadataCallable {
    Metadata call();
}
