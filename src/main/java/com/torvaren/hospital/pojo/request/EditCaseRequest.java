package com.torvaren.hospital.pojo.request;

/**
 * No caller in the app fills this request yet; it is sent as an empty body.
 */
public class EditCaseRequest {
}
