// Stand-in for Helpshift's com.helpshift.All (the provider handed to Core.init); Helpshift is not served by any registry.
package com.helpshift;

public class All {
    private static final All INSTANCE = new All();

    public static All getInstance() {
        return INSTANCE;
    }
}
