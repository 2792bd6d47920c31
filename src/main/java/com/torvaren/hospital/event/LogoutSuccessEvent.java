/*
 * An event with no data; CenterFragment resets its header to the logged-out placeholders.
 */
package com.torvaren.hospital.event;

public class LogoutSuccessEvent extends MsgEvent {
}
