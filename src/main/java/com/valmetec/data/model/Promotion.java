package com.valmetec.data.model;

import java.util.Date;

/**
 * A reward that points can be exchanged for, as the AirLines/Promotion endpoints send it. Filled
 * by Gson; a voucher carries its promotion as promotion_detail.
 */
public class Promotion {
    private int id, point;
    private String name, description, logo, banner;
    private Date expired_time;

    public int getId() {
        return id;
    }

    public int getPoint() {
        return point;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getLogo() {
        return logo;
    }

    public String getBanner() {
        return banner;
    }

    public Date getExpired_time() {
        return expired_time;
    }
}
