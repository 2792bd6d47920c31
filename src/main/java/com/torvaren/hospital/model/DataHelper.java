/*
 * Gives the app one HttpHelper-typed object for all network calls by forwarding each call to
 * another HttpHelper supplied at construction. Each call keeps the same arguments in the same
 * order. Nothing here adds threading, caching, retries or error handling. The wrapped helper's
 * Flowable comes back unchanged, so subscribing, scheduling and reading result codes are left to
 * callers. DataHelper is itself an HttpHelper, so any implementation, including another
 * DataHelper, can sit behind it. Callers can depend on the interface without knowing which
 * implementation answers.
 */
package com.torvaren.hospital.model;

import com.torvaren.hospital.model.http.HttpHelper;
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

public class DataHelper implements HttpHelper {
	/**
	 * This is the only state. It is set once in the constructor and never reassigned, so every
	 * call reaches the same helper for the life of this object.
	 */
	private HttpHelper http;
	
	/**
	 * There is no null check. A null helper is accepted here and fails with a NullPointerException
	 * only on the first forwarded call.
	 */
	public DataHelper(HttpHelper httpHelper) {
		http = httpHelper;
	}
	
	@Override
	public Flowable<HttpResult<Version>> update() {
		return http.update();
	}
	
	@Override
	public Flowable<HttpResult<String>> flushToken(String id, String token) {
		return http.flushToken(id, token);
	}
	
	@Override
	public Flowable<HttpResult> register(RegisterBody registerBody) {
		return http.register(registerBody);
	}
	
	@Override
	public Flowable<HttpResult<Hospital>> getHospital(long id, String token) {
		return http.getHospital(id, token);
	}
	
	@Override
	public Flowable<HttpResultToken<LoginResponse>> login(LoginBody loginBody) {
		return http.login(loginBody);
	}
	
	@Override
	public Flowable<HttpResult> forget(ForgetBody forgetBody) {
		return http.forget(forgetBody);
	}
	
	@Override
	public Flowable<HttpResult<String>> getCaptcha(String phone) {
		return http.getCaptcha(phone);
	}
	
	@Override
	public Flowable<HttpResult> addDoctor(AddDoctorRequest request) {
		return http.addDoctor(request);
	}
	
	@Override
	public Flowable<HttpResult> editDoctor(EditDoctorRequest request) {
		return http.editDoctor(request);
	}
	
	@Override
	public Flowable<HttpResult<List<DoctorResponse>>> queryDoctors(long hospitalId) {
		return http.queryDoctors(hospitalId);
	}
	
	@Override
	public Flowable<HttpResult> topDoctor(long doctorId) {
		return http.topDoctor(doctorId);
	}
	
	@Override
	public Flowable<HttpResult> deleteDoctor(long doctorId) {
		return http.deleteDoctor(doctorId);
	}
	
	@Override
	public Flowable<HttpResult<List<ConfigItem>>> queryByType(int type) {
		return http.queryByType(type);
	}
	
	@Override
	public Flowable<HttpResult<String>> uploadSingle(MultipartBody.Part file) {
		return http.uploadSingle(file);
	}
	
	@Override
	public Flowable<HttpResult> addAd(AddAdRequest request) {
		return http.addAd(request);
	}
	
	@Override
	public Flowable<HttpResult> editAd(EditAdRequest request) {
		return http.editAd(request);
	}
	
	@Override
	public Flowable<HttpResult<List<AdResponse>>> queryAds(long hospitalId) {
		return http.queryAds(hospitalId);
	}
	
	@Override
	public Flowable<HttpResult> topAd(long adId) {
		return http.topAd(adId);
	}
	
	@Override
	public Flowable<HttpResult> deleteAd(long adId) {
		return http.deleteAd(adId);
	}
	
	@Override
	public Flowable<HttpResult> changePassword(ChangePasswordRequest request) {
		return http.changePassword(request);
	}
	
	@Override
	public Flowable<HttpResult> useConpon(long conponId, long hospitalId) {
		return http.useConpon(conponId, hospitalId);
	}
	
	@Override
	public Flowable<HttpResult> changHospitalInfo(Map<String, Object> params) {
		return http.changHospitalInfo(params);
	}
	
	@Override
	public Flowable<HttpResult> startExamine(long hospitalId) {
		return http.startExamine(hospitalId);
	}
	
	@Override
	public Flowable<HttpResult> uploadCase(UploadCaseRequest request) {
		return http.uploadCase(request);
	}
	
	@Override
	public Flowable<HttpResult> editCase(EditCaseRequest request) {
		return http.editCase(request);
	}
	
	@Override
	public Flowable<HttpResult> queryCarousel(long districtId) {
		return http.queryCarousel(districtId);
	}
	
	@Override
	public Flowable<HttpResult> addFeature(AddFeatureRequest request) {
		return http.addFeature(request);
	}
	
	@Override
	public Flowable<HttpResult> editFeature(EditFeatureRequest request) {
		return http.editFeature(request);
	}
	
	@Override
	public Flowable<HttpResult> deleteFeature(long featureId) {
		return http.deleteFeature(featureId);
	}
	
	@Override
	public Flowable<HttpResult<List<FeatureResponse>>> queryFeatures(long hospitalId) {
		return http.queryFeatures(hospitalId);
	}
}
