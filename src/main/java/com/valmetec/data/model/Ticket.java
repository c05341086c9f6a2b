/*
 * Mutable ticket record filled in one of three ways: from a flight JSON object (paserFlight), from
 * a search JSON object (paserJson), or from display strings (setTicket). Price strings are cleaned
 * into integers by ClearPrice. Airline name and logo are derived from flight-number substrings.
 * Date-based helpers parse the stored "HH:mm dd/MM/yyyy" strings through AppUtils, and the
 * quick-departure flag is computed once from the clock and then cached.
 */
package com.valmetec.data.model;

import com.valmetec.datvemaybay.AppUtils;

import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class Ticket {
    /**
     * Dates are kept as strings in "HH:mm dd/MM/yyyy" form because isNextDay and getIsQuickDepart
     * parse them with that pattern.
     */
    private String origin, destination, flightNumber, depatureDate, arrivalDate, duration;
    private Date strTime;

    private int netPrices, fullPrices, tax, airPortFee;
    private int adult, child, infant;
    private int adultPrices, childPrices, infantPrices;

    private String provider, seatClass, Logo, fareBasis, stops;
    /**
     * Boxed fields start null, so getIsChieuDi and getIsPromo throw NullPointerException when
     * unboxing until setTicket assigns them; isPromo can still be null if promo was null.
     */
    private Boolean isDepatureFlight, isPromo, isQuickDep;
    private JSONObject FlightDetail;

    /**
     * Text fields start as "" and counts as 0, but origin, destination, flightNumber, both dates,
     * strTime and FlightDetail stay null; fullPrices, tax and airPortFee get 0 from the language
     * default.
     */
    public Ticket() {
        duration = "";
        isQuickDep = null;
        netPrices = 0;
        adult = 0;
        child = 0;
        infant = 0;
        adultPrices = 0;
        childPrices = 0;
        infantPrices = 0;
        provider = "";
        seatClass = "";
        Logo = "";
        fareBasis = "";
        stops = "";
    }


    /**
     * Strips separators and suffixes, e.g. "1,250,000 VND" becomes "1250000", giving 1250000; dots
     * are removed too, so "12.5" gives 125. Null, non-numeric or out-of-int-range input falls into
     * the catch and yields 0.
     */
    private int ClearPrice(String price) {
        try {
            String result = price.replace(",", "").replace(".", "").replace(" VND", "").replace("đ", "");
            return Integer.valueOf(result);
        } catch (Exception e) {
            return 0;
        }
    }

    public int getAdult() {
        return adult;
    }

    public int getAdultPrices() {
        return adultPrices;
    }

    public int getAirPortFee() {
        return airPortFee;
    }

    public String getArrivalDate() {
        return arrivalDate;
    }

    public int getChild() {
        return child;
    }

    public int getChildPrices() {
        return childPrices;
    }

    public String getDepatureDate() {
        return depatureDate;
    }

    public String getDestination() {
        return destination;
    }

    public String getDuration() {
        return duration;
    }

    public String getFareBasis() {
        return fareBasis;
    }

    public JSONObject getFlightDetail() {
        return FlightDetail;
    }

    public String getFlightNumber() {
        return flightNumber;
    }

    public int getFullPrices() {
        return fullPrices;
    }

    public int getInfant() {
        return infant;
    }

    public int getInfantPrices() {
        return infantPrices;
    }

    public boolean getIsChieuDi() {
        return isDepatureFlight;
    }

    public boolean getIsPromo() {
        return isPromo;
    }

    /**
     * Uses the same 24.5-hour rule as Flight.getQuickDep; once computed, the flag is cached and
     * later calls ignore the clock.
     */
    public boolean getIsQuickDepart() {
        if (isQuickDep == null) {
            Calendar calendar_Depature = AppUtils.parseCalendar(depatureDate, "HH:mm dd/MM/yyyy");
            double dateTo = AppUtils.hoursBetween(Calendar.getInstance(), calendar_Depature);
            if (dateTo < 24.5) {
                isQuickDep = true;
                return true;
            } else {
                isQuickDep = false;
                return false;
            }
        }

        return isQuickDep;
    }


    public String getLogo() {
        return Logo;
    }

    public int getNetPrices() {
        return netPrices;
    }

    public String getOrigin() {
        return origin;
    }

    public String getProvider() {
        return provider;
    }

    public String getSeatClass() {
        return seatClass;
    }

    public String getStops() {
        return stops;
    }

    public Date getStrTime() {
        return strTime;
    }

    public int getTax() {
        return tax;
    }

    public Boolean isNextDay() {

        Calendar calendar_Depature = AppUtils.parseCalendar(getDepatureDate(), "HH:mm dd/MM/yyyy");
        Calendar calendar_Arrival = AppUtils.parseCalendar(getArrivalDate(), "HH:mm dd/MM/yyyy");

        // Compares only the day-of-month field of the two parsed times.
        if (calendar_Depature.get(Calendar.DATE) != calendar_Arrival.get(Calendar.DATE)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * All seven reads happen before any field is written, so a missing or mistyped key throws
     * JSONException, which is swallowed and leaves the ticket unchanged. The method returns this
     * for chaining. Provider and logo are chosen by the first substring that matches, in the order
     * BL, VJ, VN, QL, VU, e.g. "VJ123" gives Vietjet Air and logo_vj; with no match, the previous
     * values are kept.
     */
    public Ticket paserFlight(JSONObject jsonObject) {
        try {
            String departure = jsonObject.getString("departureDateTime");
            String arrival = jsonObject.getString("arriverDateTime");
            int net = jsonObject.getInt("net");
            int price = jsonObject.getInt("price");
            String flightNumber = jsonObject.getString("flightNumber");
            String seatClass = jsonObject.getString("class");
            String fareBasis = jsonObject.getString("fareBasis");

            this.depatureDate = departure;
            this.arrivalDate = arrival;
            this.seatClass = seatClass;
            this.fareBasis = fareBasis;
            this.netPrices = net;
            this.fullPrices = price;

            this.flightNumber = flightNumber;
            if (flightNumber.contains("BL")) {
                this.provider = "Pacific Airlines";
                Logo = "logo_bl";
            } else if (flightNumber.contains("VJ")) {
                this.provider = "Vietjet Air";
                Logo = "logo_vj";
            } else if (flightNumber.contains("VN")) {
                this.provider = "VietNam Airlines";
                Logo = "logo_vn";
            } else if (flightNumber.contains("QL")) {
                this.provider = "Bamboo Airways";
                Logo = "logo_ql";
            } else if (flightNumber.contains("VU")) {
                this.provider = "Vietravel Airlines";
                Logo = "logo_vu";
            }

        } catch (JSONException e) {

        }

        return this;
    }

    /**
     * Like paserFlight but reads the keys "departureTime" and "arrivalTime" and leaves seatClass
     * and fareBasis untouched.
     */
    public Ticket paserJson(JSONObject jsonObject) {
        try {
            String departure = jsonObject.getString("departureTime");
            String arrival = jsonObject.getString("arrivalTime");
            int net = jsonObject.getInt("net");
            int price = jsonObject.getInt("price");
            String flightNumber = jsonObject.getString("flightNumber");

            this.depatureDate = departure;
            this.arrivalDate = arrival;
            this.netPrices = net;
            this.fullPrices = price;

            this.flightNumber = flightNumber;
            if (flightNumber.contains("BL")) {
                this.provider = "Pacific Airlines";
                Logo = "logo_bl";
            } else if (flightNumber.contains("VJ")) {
                this.provider = "Vietjet Air";
                Logo = "logo_vj";
            } else if (flightNumber.contains("VN")) {
                this.provider = "VietNam Airlines";
                Logo = "logo_vn";
            } else if (flightNumber.contains("QL")) {
                this.provider = "Bamboo Airways";
                Logo = "logo_ql";
            } else if (flightNumber.contains("VU")) {
                this.provider = "Vietravel Airlines";
                Logo = "logo_vu";
            }

        } catch (JSONException e) {

        }
        return this;
    }

    public void setAdultPrices(int adultPrices) {
        this.adultPrices = adultPrices;
    }

    public void setChildPrices(int childPrices) {
        this.childPrices = childPrices;
    }

    /**
     * Returns its argument so the call can be used inline.
     */
    public JSONObject setFlightDetail(JSONObject object) {
        this.FlightDetail = object;
        return object;
    }

    public void setGia(int adultPrices, int childPrices, int infantPrices) {
        this.adultPrices = adultPrices;
        this.childPrices = childPrices;
        this.infantPrices = infantPrices;
    }

    public void setHanhKhach(int adult, int child, int infant) {
        this.adult = adult;
        this.child = child;
        this.infant = infant;
    }

    /**
     * Stores its single argument as the infant price.
     */
    public void setInfantPrices(int adultPrices) {
        this.infantPrices = adultPrices;
    }

    public void setSanBay(String origin, String destination) {
        this.origin = origin;
        this.destination = destination;
    }


    /**
     * Price strings go through ClearPrice, so a malformed price becomes 0 rather than throwing.
     */
    public void setTicket(String origin, String destination, String flightNumber, String departureTime, String arrivalTime,
                          String duration, String netPrice, String fullPrice, String tax,
                          String airPortFee, String provider, String seatClass, String logo, boolean isDepatureFlight, String stops, String fareBasis, Boolean promo) {


        this.origin = origin;
        this.destination = destination;
        this.flightNumber = flightNumber;
        this.depatureDate = departureTime;
        this.arrivalDate = arrivalTime;
        this.duration = duration;
        this.netPrices = ClearPrice(netPrice);
        this.fullPrices = ClearPrice(fullPrice);
        this.tax = ClearPrice(tax);
        this.airPortFee = ClearPrice(airPortFee);
        this.provider = provider;
        this.seatClass = seatClass;
        Logo = logo;
        this.isDepatureFlight = isDepatureFlight;
        this.stops = stops;
        this.fareBasis = fareBasis;
        // Runs after depatureDate is assigned, so strTime reflects the new departure time; moving
        // it earlier would parse the old value.
        this.strTime = AppUtils.parseDateTime(getDepatureDate());
        this.isPromo = promo;
    }
}
