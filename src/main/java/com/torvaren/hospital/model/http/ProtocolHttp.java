/*
 * Holds the service host and the relative path for each backend call as string constants,
 * implicitly public static final. The paths carry no leading slash and HTTP_HOST ends with one, so
 * host plus path joins with a single separator.
 */
package com.torvaren.hospital.model.http;

public interface ProtocolHttp {
	/**
	 * Keep the trailing slash, because the paths below have none of their own.
	 */
	String HTTP_HOST = "https://api.example/api/";
	
	String METHOD_UPDATE = "androidVersionHospital/queryLastVersion";
	
	String METHOD_FLUSH_TOKEN = "code/flushToken";
	
	String METHOD_REGISTER = "hospital/register";
	
	String METHOD_GET_HOSPITAL = "hospital/info";
	
	String METHOD_LOGIN = "hospital/login";
	
	String METHOD_FORGET = "hospital/forgetPassword";
	
	String METHOD_GET_CAPTCHA = "code/sendCode";
	
	/**
	 * Add, edit and delete doctor share this same path string, so the path alone does not tell the
	 * three apart.
	 */
	String METHOD_ADD_DOCTOR = "hospitalDoctor";
	
	String METHOD_EDIT_DOCTOR = "hospitalDoctor";
	
	String METHOD_QUERY_DOCTORS = "hospitalDoctor/queryByHospitalId";
	
	String METHOD_TOP_DOCTOR = "hospitalDoctor/top";
	
	String METHOD_DELETE_DOCTOR = "hospitalDoctor";
	
	String METHOD_QUERY_BY_TYPE = "config/queryByType";
	
	String METHOD_UPLOAD_SINGLE = "file/upload";
	
	/**
	 * The ad add, edit and delete constants share one path, like the doctor ones.
	 */
	String METHOD_ADD_AD = "hospitalAdvert";
	
	String METHOD_EDIT_AD = "hospitalAdvert";
	
	String METHOD_QUERY_ADS = "hospitalAdvert/queryByHospitalId";
	
	String METHOD_TOP_AD = "hospitalAdvert/top";
	
	String METHOD_DELETE_AD = "hospitalAdvert";
	
	String METHOD_CHANGE_PASSWORD = "hospital/updatePassword";
	
	/**
	 * The constant is named USER_COUPON while the HttpHelper call is useConpon.
	 */
	String METHOD_USER_COUPON = "cashCoupon/hospitalUse";
	
	String METHOD_CHANGE_HOSPITAL_INFO = "hospital";
	
	String METHOD_START_EXAMINE = "hospital/startExamine";
	
	/**
	 * The upload and edit case constants share this path string.
	 */
	String METHOD_UPLOAD_CASE = "medicalRecord";
	
	String METHOD_EDIT_CASE = "medicalRecord";
	
	String METHOD_QUERY_CAROUSEL = "regionCarousel/queryByDistrictId";
	
	/**
	 * The feature add, edit and delete constants share one path.
	 */
	String METHOD_ADD_FEATURE = "hospitalTech";
	
	String METHOD_EDIT_FEATURE = "hospitalTech";
	
	String METHOD_DELETE_FEATURE = "hospitalTech";
	
	String METHOD_QUERY_FEATURES = "hospitalTech/queryByHospitalId";
}
