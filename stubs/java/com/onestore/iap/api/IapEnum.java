// Stand-in for ONE store IAP SDK (com.onestore.iap.api.IapEnum): only the product type the SDK reads.
package com.onestore.iap.api;

public class IapEnum {
    public enum ProductType {
        IN_APP("inapp");

        private final String type;

        ProductType(String type) {
            this.type = type;
        }

        public String getType() {
            return type;
        }
    }
}
