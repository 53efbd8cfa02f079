package com.ralverel.lxhmykq.event;

/**
 * Carries the city of the current location; RemoteFragment queries its weather on receipt.
 */
public class LocationEvent {

    private String city;

    public LocationEvent(String city) {
        this.city = city;
    }

    public String getCity() {
        return city;
    }
}
