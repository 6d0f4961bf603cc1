/*
 * Read-only set of order fields held as strings: state, publish time, route, goods, remark, the
 * publishing user, the receiver, the driver, an image address, price and payment type. There are
 * no setters or constructor arguments, so the fields can only be filled reflectively.
 */
package com.talrolio.shipper.user.entity;

public class OrderDetail {

    private String orderState;
    private String publishTime;
    private String startName;
    private String endName;
    private String goodsName;
    private String remark;
    /**
     * No SerializedName overrides these fields, so each name, spelling included, must match its
     * JSON key.
     */
    private String pulishUserName;
    private String pulishUserPhone;
    private String reciveName;
    private String recivePhone;
    private String driverName;
    private String driverPhone;
    private String imageUrl;
    /**
     * Price is kept as text, so callers get the server's string and must parse it before doing any
     * arithmetic.
     */
    private String price;
    private String payType;

    public String getOrderState() {
        return orderState;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public String getStartName() {
        return startName;
    }

    public String getEndName() {
        return endName;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getRemark() {
        return remark;
    }

    public String getPulishUserName() {
        return pulishUserName;
    }

    public String getPulishUserPhone() {
        return pulishUserPhone;
    }

    public String getReciveName() {
        return reciveName;
    }

    public String getRecivePhone() {
        return recivePhone;
    }

    public String getDriverName() {
        return driverName;
    }

    public String getDriverPhone() {
        return driverPhone;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getPrice() {
        return price;
    }

    public String getPayType() {
        return payType;
    }
}
