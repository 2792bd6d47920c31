/*
 * An event that makes CenterFragment reload the stored hospital profile in its header.
 */
package com.torvaren.hospital.event;

public class StartExamineSuccessEvent extends MsgEvent {

}
