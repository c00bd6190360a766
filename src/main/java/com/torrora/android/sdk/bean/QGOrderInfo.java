/*
 * Holds one payment order as plain get/set pairs with no checks or defaults beyond Java's own;
 * Serializable, so the whole object can pass through Java serialization.
 */
package com.torrora.android.sdk.bean;

import java.io.Serializable;

public class QGOrderInfo implements Serializable {

    private String orderSubject;
    private String productOrderId;
    private String extrasParams;
    /**
     * Kept as a double with no rounding; it reads 0.0 when never set.
     */
    private double amount;
    /**
     * BillingSetupListener calls goodsId.equals on each owned purchase's SKU, so this must be set
     * before billing setup finishes or that call throws NullPointerException.
     */
    private String goodsId;
    /**
     * Stored and returned as given; nothing here checks that it is a URL.
     */
    private String callbackURL;
    /** The SDK server's order number, set when the order is created there. */
    private String qkOrderNo;

    public String getOrderSubject() {
        return orderSubject;
    }

    public void setOrderSubject(String orderSubject) {
        this.orderSubject = orderSubject;
    }

    public String getProductOrderId() {
        return productOrderId;
    }

    public void setProductOrderId(String productOrderId) {
        this.productOrderId = productOrderId;
    }

    public String getExtrasParams() {
        return extrasParams;
    }

    public void setExtrasParams(String extrasParams) {
        this.extrasParams = extrasParams;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getCallbackURL() {
        return callbackURL;
    }

    public void setCallbackURL(String callbackURL) {
        this.callbackURL = callbackURL;
    }

    public String getQkOrderNo() {
        return qkOrderNo;
    }

    public void setQkOrderNo(String qkOrderNo) {
        this.qkOrderNo = qkOrderNo;
    }
}
