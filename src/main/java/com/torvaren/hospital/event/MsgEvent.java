package com.torvaren.hospital.event;

/**
 * Base of the EventBus events; subscribers take MsgEvent and tell the kinds apart by class.
 */
public class MsgEvent {
    private String msg;

    public MsgEvent() {
    }

    public MsgEvent(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
