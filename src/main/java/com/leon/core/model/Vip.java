/*
 * Package model whose recommendation flag arrives as text. selected is its only mutable field,
 * changed through the setter to mark the chosen package.
 */
package com.leon.core.model;

/**
 * One membership package of getAppConfigMembersPricePackage.
 */
public class Vip {

    private String isRecommend;
    private boolean selected;

    public String getIsRecommend() {
        return isRecommend;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
