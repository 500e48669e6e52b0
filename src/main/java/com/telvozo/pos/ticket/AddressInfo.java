/*
 * Immutable address with its latitude and longitude; toString returns only the address text, so a
 * control that shows items by toString displays just that.
 */
package com.telvozo.pos.ticket;

public class AddressInfo {

    private final String address;
    private final double lat;
    private final double lon;

    public AddressInfo(String address, double lat, double lon) {
        this.address = address;
        this.lat = lat;
        this.lon = lon;
    }

    public String getAddress() {
        return address;
    }

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }

    @Override
    public String toString() {
        return address;
    }
}
