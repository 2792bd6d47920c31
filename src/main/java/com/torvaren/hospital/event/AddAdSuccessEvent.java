package com.torvaren.hospital.event;

/**
 * 添加广告事件
 */

public class AddAdSuccessEvent extends MsgEvent {
}
