/*
 * Holds an airport's names, city, code and image URL, plus a mutable check flag that can be
 * toggled through setIsCheck.
 */
package com.valmetec.data.model;

public class Airport {
    private String name;
    private String nameEn;
    private String city;
    private String cityEn;
    private String code;
    private String urlImg;
    /**
     * Boxed flag; the six-argument constructor sets it to false, but the seven-argument one stores
     * whatever it is given, including null.
     */
    private Boolean isCheck;

    public Airport(String name, String nameEn, String city, String cityEn, String code, String urlImg) {
        isCheck = false;
        this.name = name;
        this.nameEn = nameEn;
        this.city = city;
        this.cityEn = cityEn;
        this.code = code;
        this.urlImg = urlImg;
    }

    public Airport(String name, String nameEn, String city, String cityEn, String code, String urlImg, Boolean isCheck) {
        this.name = name;
        this.nameEn = nameEn;
        this.city = city;
        this.cityEn = cityEn;
        this.code = code;
        this.urlImg = urlImg;
        this.isCheck = isCheck;
    }

    public String getCity() {
        return city;
    }

    public String getCityEn() {
        return cityEn;
    }

    public String getCode() {
        return code;
    }

    public Boolean getIsCheck() {
        return isCheck;
    }

    public String getName() {
        return name;
    }

    public String getNameEn() {
        return nameEn;
    }

    public String getUrlImg() {
        return urlImg;
    }

    /**
     * Accepts null, which getIsCheck then returns as is.
     */
    public void setIsCheck(Boolean check) {
        isCheck = check;
    }
}
