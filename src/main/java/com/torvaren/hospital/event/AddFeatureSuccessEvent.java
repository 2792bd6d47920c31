package com.torvaren.hospital.event;

/**
 * 添加特色成功事件
 */

public class AddFeatureSuccessEvent extends MsgEvent {

}
