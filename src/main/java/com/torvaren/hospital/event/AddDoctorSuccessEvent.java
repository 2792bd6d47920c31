package com.torvaren.hospital.event;

/**
 * 添加医生成功事件
 */

public class AddDoctorSuccessEvent extends MsgEvent {

}
