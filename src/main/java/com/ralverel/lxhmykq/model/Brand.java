package com.ralverel.lxhmykq.model;

/**
 * One entry of the brand list; ChooseBrandAdapter shows its name and posts it in a
 * BrandSelectEvent when tapped.
 */
public class Brand {

    //品牌名称
    private String name;

    public Brand(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
