package com.torvaren.hospital.event;

/**
 * 登录成功
 */

public class LoginSuccessEvent extends MsgEvent {

}
