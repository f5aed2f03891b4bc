package com.bsgamesdk.android.uo.model;

/**
 * Part of the game SDK's stand-in: an order to pay.
 */
public class OrderInfo {

    public int moneyAmount;
    public String productName;
    public int productCount;
    public String tradeNo;
    public String subject;
    public String notify_url;
    public String order_sign;
    public String extInfo;
}
