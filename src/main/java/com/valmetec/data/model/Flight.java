/*
 * Serializable flight record holding raw date-time strings, price parts, passenger counts and an
 * airline provider code. Display values are derived from these fields on demand: logo names and
 * airline names from provider, Date and Calendar values through AppUtils, and stop text from
 * stops. The quick-departure flag is computed lazily from the departure time and the current
 * clock, then cached.
 */
package com.valmetec.data.model;

import com.valmetec.datvemaybay.AppUtils;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;

public class Flight implements Serializable {
    private String arriverDateTime;
    private String departureDateTime;
    private String destinationCode;
    private String duration;
    private String fareBasis;
    private String flightKey;
    private String flightNumber;
    private String originCode;
    private String seatClass;
    private String provider;
    private Integer seatCount;
    private Integer rewardPoint;
    private Integer netPrice;
    private Integer adult;
    private Integer child;
    private Integer infant;
    private Integer tax;
    private Integer airPortFee;
    /**
     * Only Boolean field with a non-null default; isQuickDep starts null on purpose so getQuickDep
     * computes it.
     */
    private Boolean promo = false;
    private Integer stops;
    private String uuid;
    private Boolean isQuickDep;
    /**
     * Public and initialised to an empty string; no method here reads or writes it.
     */
    public String description = "";

    public Flight() {

    }

    public Integer getAdult() {
        return adult;
    }

    public Integer getAirPortFee() {
        return airPortFee;
    }

    /**
     * Builds an image URL from the lowercased provider code plus ".gif"; provider must be set or
     * toLowerCase throws NullPointerException.
     */
    public String getAirlinesLogo() {
        return ("https://ssl.flightbooking.example/images/airlines/" + provider.toLowerCase() + ".gif");
    }

    public Date getArriverDate() {
        return AppUtils.parseDateTime(arriverDateTime);
    }

    public String getArriverDateTime() {
        return arriverDateTime;
    }

    public Integer getChild() {
        return child;
    }

    public Date getDepartureDate() {
        return AppUtils.parseDateTime(departureDateTime);
    }

    public String getDepartureDateTime() {
        return departureDateTime;
    }

    public String getDestinationCode() {
        return destinationCode;
    }

    public String getDuration() {
        return duration;
    }

    public String getFareBasis() {
        return fareBasis;
    }

    public String getFlightKey() {
        return flightKey;
    }

    public String getFlightNumber() {
        return flightNumber;
    }

    public Integer getInfant() {
        return infant;
    }

    /**
     * Gives a resource-style name, e.g. provider "VJ" yields "logo_vj".
     */
    public String getLogo() {
        return "logo_" + provider.toLowerCase();
    }

    public Integer getNetPrice() {
        return netPrice;
    }

    public String getOriginCode() {
        return originCode;
    }

    public Boolean getPromo() {
        return promo;
    }

    public String getProvider() {
        return provider;
    }

    /**
     * Codes not listed come back unchanged, and both "3K" and "GK" map to the same name; a null
     * provider throws on equals.
     */
    public String getProviderText() {
        String providerText = provider;
        if (provider.equals("3K") || provider.equals("GK")) {
            providerText = "Jetstar";
        } else if (provider.equals("BL")) {
            providerText = "Pacific Airlines";
        } else if (provider.equals("VJ")) {
            providerText = "Vietjet Air";
        } else if (provider.equals("VN")) {
            providerText = "Vietnam Airlines";
        } else if (provider.equals("QH")) {
            providerText = "Bamboo Airways";
        } else if (provider.equals("VU")) {
            providerText = "Vietravel Airlines";
        }

        return providerText;
    }

    /**
     * Computed only while isQuickDep is null. The field starts null, so that happens unless
     * setQuickDep gave a value. The result is then cached, so later calls do not follow the clock.
     */
    public Boolean getQuickDep() {
        // Departure must be in "HH:mm dd/MM/yyyy" form; the threshold is 24.5 hours from now, so
        // 24 hours ahead gives true and 25 gives false.
        if (isQuickDep == null) {
            Calendar depatureDate = AppUtils.parseCalendar(departureDateTime, "HH:mm dd/MM/yyyy");
            double dateTo = AppUtils.hoursBetween(Calendar.getInstance(), depatureDate);
            if (dateTo < 24.5) {
                isQuickDep = true;
            } else {
                isQuickDep = false;
            }
        }
        return isQuickDep;
    }

    public Integer getRewardPoint() {
        return rewardPoint;
    }

    public String getSeatClass() {
        // Maps null to "" so callers can display or concatenate without a null check.
        return seatClass == null ? "" : seatClass;
    }

    public Integer getSeatCount() {
        return seatCount;
    }

    public Integer getStops() {
        return stops;
    }

    /**
     * stops is unboxed, so null throws; 0 keeps the fixed label, while any other count, e.g. 2,
     * yields "2 điểm dừng".
     */
    public String getStopsText() {
        String stopText = "Bay Thẳng";

        if (stops != 0) {
            stopText = stops + " điểm dừng";
        }

        return stopText;
    }

    public Integer getTax() {
        return tax;
    }

    public String getUuid() {
        return uuid;
    }

    public Boolean isNextDay() {
        Calendar calendar_Depature = AppUtils.parseCalendar(getDepartureDateTime(), "HH:mm dd/MM/yyyy");
        Calendar calendar_Arrival = AppUtils.parseCalendar(getArriverDateTime(), "HH:mm dd/MM/yyyy");

        // Compares only the day-of-month field, so an arrival on the same day number of a later
        // month counts as the same day.
        if (calendar_Depature.get(Calendar.DATE) != calendar_Arrival.get(Calendar.DATE)) {
            return true;
        } else {
            return false;
        }
    }

    public void setAdult(Integer adult) {
        this.adult = adult;
    }

    public void setAirPortFee(Integer airPortFee) {
        this.airPortFee = airPortFee;
    }

    public void setArriverDateTime(String arriverDateTime) {
        this.arriverDateTime = arriverDateTime;
    }

    public void setChild(Integer child) {
        this.child = child;
    }

    public void setDepartureDateTime(String departureDateTime) {
        this.departureDateTime = departureDateTime;
    }

    public void setDestinationCode(String destinationCode) {
        this.destinationCode = destinationCode;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setFareBasis(String fareBasis) {
        this.fareBasis = fareBasis;
    }

    public void setFlightNumber(String flightNumber) {
        this.flightNumber = flightNumber;
    }

    public void setInfant(Integer infant) {
        this.infant = infant;
    }

    public void setNetPrice(Integer netPrice) {
        this.netPrice = netPrice;
    }

    public void setOriginCode(String originCode) {
        this.originCode = originCode;
    }

    public void setPromo(Boolean promo) {
        this.promo = promo;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    /**
     * A non-null value overrides the clock-based check; null makes the next getQuickDep call
     * compute it again.
     */
    public void setQuickDep(Boolean quickDep) {
        isQuickDep = quickDep;
    }

    public void setRewardPoint(Integer rewardPoint) {
        this.rewardPoint = rewardPoint;
    }

    public void setSeatClass(String seatClass) {
        this.seatClass = seatClass;
    }

    public void setSeatCount(Integer seatCount) {
        this.seatCount = seatCount;
    }

    public void setStops(Integer stops) {
        this.stops = stops;
    }

    public void setTax(Integer tax) {
        this.tax = tax;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    /**
     * This is the only method here that assigns flightKey; getFlightKey() reads it back.
     */
    public void getFlightKey(String flightKey) {
        this.flightKey = flightKey;
    }
}
