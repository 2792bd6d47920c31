/*
 * An event whose message CenterFragment shows directly as the new user name.
 */
package com.torvaren.hospital.event;

public class ChangeHospitalNameSuccessEvent extends MsgEvent {
    public ChangeHospitalNameSuccessEvent(String msg) {
        super(msg);
    }
}
