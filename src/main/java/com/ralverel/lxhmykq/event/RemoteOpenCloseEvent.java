/*
 * Field-less signal; when it arrives, RemoteFragment recounts its open remotes.
 */
package com.ralverel.lxhmykq.event;

public class RemoteOpenCloseEvent {
}
