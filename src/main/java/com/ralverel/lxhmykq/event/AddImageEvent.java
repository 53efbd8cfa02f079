/*
 * Empty class with no fields or methods; only its type can carry meaning.
 */
package com.ralverel.lxhmykq.event;

public class AddImageEvent {
}
