/*
 * Mutable voucher record with ids, discount, expiry date, code, type, note, status and an attached
 * Promotion, exposed through a default constructor and paired getters and setters.
 */
package com.valmetec.data.model;

import java.util.Date;

public class Voucher {
    /**
     * Primitive ints default to 0, so an unset id or discount cannot be told apart from a real 0.
     */
    private int id, promotion_id, discount;
    private Date expired_at;
    private String voucher, type, note, status;
    /**
     * Stays null until setPromotion_detail is called, so callers of getPromotion_detail must
     * handle null.
     */
    private Promotion promotion_detail;

    public int getDiscount() {
        return discount;
    }

    /**
     * Returns the stored Date reference itself, so changes made to it by a caller are seen here.
     */
    public Date getExpired_at() {
        return expired_at;
    }

    public int getId() {
        return id;
    }

    public String getNote() {
        return note;
    }

    public Promotion getPromotion_detail() {
        return promotion_detail;
    }

    public int getPromotion_id() {
        return promotion_id;
    }

    public String getStatus() {
        return status;
    }

    public String getType() {
        return type;
    }

    public String getVoucher() {
        return voucher;
    }

    public void setDiscount(int discount) {
        this.discount = discount;
    }

    public void setExpired_at(Date expired_at) {
        this.expired_at = expired_at;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setPromotion_detail(Promotion promotion_detail) {
        this.promotion_detail = promotion_detail;
    }

    public void setPromotion_id(int promotion_id) {
        this.promotion_id = promotion_id;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVoucher(String voucher) {
        this.voucher = voucher;
    }
}
