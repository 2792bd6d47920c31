/*
 * An event with a message; CenterFragment reloads the stored profile when it receives it.
 */
package com.torvaren.hospital.event;

public class ChangeAvatarSuccessEvent extends MsgEvent {
    public ChangeAvatarSuccessEvent(String msg) {
        super(msg);
    }
}
