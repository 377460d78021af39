/*
 * Collects the parameters of one payment order before they go to the payment SDK. The class only
 * stores values, so the caller sets every field, the signature included. There are setters and no
 * getters, so the values are read through the fields themselves, and a field that is never set
 * stays null.
 */
package com.evvotro.xzqb.bean;

/**
 * 支付订单, 交给支付 SDK 的参数 (字段名即参数名)
 */
public class PayOrder {

    private String acct_name;
    private String busi_partner;
    private String card_no;
    private String dt_order;
    private String id_no;
    /**
     * money_order is a String, so the amount passes on exactly as the caller formatted it; nothing
     * here rounds or checks it.
     */
    private String money_order;
    private String name_goods;
    private String no_order;
    private String notify_url;
    private String oid_partner;
    private String risk_item;
    /**
     * Nothing in this class computes or checks sign; the caller supplies both sign and sign_type.
     */
    private String sign;
    private String sign_type;
    private String user_id;
    private String valid_order;

    public void setAcct_name(String acct_name) {
        this.acct_name = acct_name;
    }

    public void setBusi_partner(String busi_partner) {
        this.busi_partner = busi_partner;
    }

    public void setCard_no(String card_no) {
        this.card_no = card_no;
    }

    public void setDt_order(String dt_order) {
        this.dt_order = dt_order;
    }

    public void setId_no(String id_no) {
        this.id_no = id_no;
    }

    public void setMoney_order(String money_order) {
        this.money_order = money_order;
    }

    public void setName_goods(String name_goods) {
        this.name_goods = name_goods;
    }

    public void setNo_order(String no_order) {
        this.no_order = no_order;
    }

    public void setNotify_url(String notify_url) {
        this.notify_url = notify_url;
    }

    public void setOid_partner(String oid_partner) {
        this.oid_partner = oid_partner;
    }

    public void setRisk_item(String risk_item) {
        this.risk_item = risk_item;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setSign_type(String sign_type) {
        this.sign_type = sign_type;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setValid_order(String valid_order) {
        this.valid_order = valid_order;
    }
}
