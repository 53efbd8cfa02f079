/*
 * Field-less marker class; an instance carries no data, only its type.
 */
package com.leon.core.event;

public class MarketCommentEvent {
}
