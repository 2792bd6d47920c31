/*
 * Integer constants, implicitly public static final, shared for comparing result codes.
 */
package com.torvaren.hospital.model.http;

public interface HttpCode {
	int SUCCESS = 0;
	int ERROR = 1;
	int TOKEN_ERROR = 2;
	
	int HTTP_RESULTS = 6;
}
