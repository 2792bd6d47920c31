/*
 * Declares the app's backend calls, each returning an RxJava Flowable of a result wrapper, so
 * callers depend on this interface rather than a concrete class. RetrofitHelper implements it over
 * HttpApi. DataHelper implements it again by forwarding to whichever HttpHelper it holds. Neither
 * class is abstract, so a new method added here must also be added to both before the code
 * compiles.
 */
package com.torvaren.hospital.model.http;

import com.torvaren.hospital.pojo.ConfigItem;
import com.torvaren.hospital.pojo.base.Hospital;
import com.torvaren.hospital.pojo.base.HttpResult;
import com.torvaren.hospital.pojo.base.HttpResultToken;
import com.torvaren.hospital.pojo.base.Version;
import com.torvaren.hospital.pojo.request.AddAdRequest;
import com.torvaren.hospital.pojo.request.AddDoctorRequest;
import com.torvaren.hospital.pojo.request.AddFeatureRequest;
import com.torvaren.hospital.pojo.request.ChangePasswordRequest;
import com.torvaren.hospital.pojo.request.EditAdRequest;
import com.torvaren.hospital.pojo.request.EditCaseRequest;
import com.torvaren.hospital.pojo.request.EditDoctorRequest;
import com.torvaren.hospital.pojo.request.EditFeatureRequest;
import com.torvaren.hospital.pojo.request.ForgetBody;
import com.torvaren.hospital.pojo.request.LoginBody;
import com.torvaren.hospital.pojo.request.RegisterBody;
import com.torvaren.hospital.pojo.request.UploadCaseRequest;
import com.torvaren.hospital.pojo.response.AdResponse;
import com.torvaren.hospital.pojo.response.DoctorResponse;
import com.torvaren.hospital.pojo.response.FeatureResponse;
import com.torvaren.hospital.pojo.response.LoginResponse;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.http.Body;

public interface HttpHelper {
	Flowable<HttpResult<Version>> update();
	
	/**
	 * The id is a String here but a long in getHospital. Implementations must keep id before
	 * token, and because both are strings a swap would not be caught by the compiler.
	 */
	Flowable<HttpResult<String>> flushToken(String id, String token);
	
	Flowable<HttpResult> register(RegisterBody registerBody);
	
	Flowable<HttpResult<Hospital>> getHospital(long id, String token);
	
	/**
	 * Returns HttpResultToken instead of HttpResult. This is the only such call in this interface.
	 */
	Flowable<HttpResultToken<LoginResponse>> login(LoginBody loginBody);
	
	Flowable<HttpResult> forget(ForgetBody forgetBody);
	
	Flowable<HttpResult<String>> getCaptcha(String phone);
	
	Flowable<HttpResult> addDoctor(AddDoctorRequest request);
	
	Flowable<HttpResult> editDoctor(EditDoctorRequest request);
	
	Flowable<HttpResult<List<DoctorResponse>>> queryDoctors(long hospitalId);
	
	Flowable<HttpResult> topDoctor(long doctorId);
	
	Flowable<HttpResult> deleteDoctor(long doctorId);
	
	Flowable<HttpResult<List<ConfigItem>>> queryByType(int type);
	
	/**
	 * Takes a single multipart part, and the result carries a String payload.
	 */
	Flowable<HttpResult<String>> uploadSingle(MultipartBody.Part file);
	
	Flowable<HttpResult> addAd(AddAdRequest request);
	
	Flowable<HttpResult> editAd(EditAdRequest request);
	
	Flowable<HttpResult<List<AdResponse>>> queryAds(long hospitalId);
	
	Flowable<HttpResult> topAd(long adId);
	
	Flowable<HttpResult> deleteAd(long adId);
	
	Flowable<HttpResult> changePassword(@Body ChangePasswordRequest request);
	
	/**
	 * Implementations name the first parameter conponId. Parameter names play no part in
	 * overriding, so only the types and their order, code then hospitalId, must match.
	 */
	Flowable<HttpResult> useConpon(long code, long hospitalId);
	
	Flowable<HttpResult> changHospitalInfo(Map<String, Object> params);
	
	Flowable<HttpResult> startExamine(long hospitalId);
	
	Flowable<HttpResult> uploadCase(UploadCaseRequest request);
	
	Flowable<HttpResult> editCase(EditCaseRequest request);
	
	Flowable<HttpResult> queryCarousel(long districtId);
	
	Flowable<HttpResult> addFeature(AddFeatureRequest request);
	
	Flowable<HttpResult> editFeature(EditFeatureRequest request);
	
	/**
	 * Implementations call this parameter featureId. Only its type and position matter for the
	 * override.
	 */
	Flowable<HttpResult> deleteFeature(long techId);
	
	/**
	 * Along with queryDoctors and queryAds, this is one of the typed-list queries keyed by a long
	 * hospital id.
	 */
	Flowable<HttpResult<List<FeatureResponse>>> queryFeatures(long hospitalId);
}
