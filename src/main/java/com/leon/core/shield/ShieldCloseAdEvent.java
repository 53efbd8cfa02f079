package com.leon.core.shield;

/**
 * Posted when the device shield closes the ads; carries no data, subscribers hide their ads.
 */
public class ShieldCloseAdEvent {
}
