package com.ralverel.lxhmykq.event;

import com.ralverel.lxhmykq.model.Brand;

/**
 * Posted by ChooseBrandAdapter with the brand the user tapped.
 */
public class BrandSelectEvent {

    private Brand brand;

    public BrandSelectEvent(Brand brand) {
        this.brand = brand;
    }

    public Brand getBrand() {
        return brand;
    }
}
