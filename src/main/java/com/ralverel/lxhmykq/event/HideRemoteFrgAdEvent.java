/*
 * Field-less signal that MineFragment posts after a successful scene save; RemoteFragment then
 * hides its ad.
 */
package com.ralverel.lxhmykq.event;

public class HideRemoteFrgAdEvent {
}
