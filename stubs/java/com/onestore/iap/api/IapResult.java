// Stand-in for ONE store IAP SDK (com.onestore.iap.api.IapResult): a result code with its description.
package com.onestore.iap.api;

public class IapResult {
    public static final int RESULT_OK = 0;
    public static final int RESULT_USER_CANCELED = 1;

    private final int code;
    private final String description;

    public IapResult(int code, String description) {
        this.code = code;
        this.description = description;
    }

    @Override
    public String toString() {
        return "IapResult{code=" + code + ", description=" + description + "}";
    }
}
