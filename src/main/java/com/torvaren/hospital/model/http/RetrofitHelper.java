/*
 * Implements HttpHelper by handing each call to an injected HttpApi, with its arguments unchanged
 * and in the same order, and returning that Flowable as is. It adds no mapping, threading or error
 * handling, so the behavior of a request rests on HttpApi and on whoever subscribes. The injected
 * constructor is package-private, so instances come from dependency injection or from code in this
 * package such as RetrofitHelper_Factory. DataHelper can then wrap one of these to present the
 * same interface.
 */
package com.torvaren.hospital.model.http;

import com.torvaren.hospital.model.http.api.HttpApi;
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

import javax.inject.Inject;

import okhttp3.MultipartBody;

public class RetrofitHelper implements HttpHelper {
	/**
	 * Set once by the constructor, so all methods share this one HttpApi instance.
	 */
	private HttpApi httpApi;
	
	@Inject
	RetrofitHelper(HttpApi httpApi) {
		this.httpApi = httpApi;
	}
	
	@Override
	public Flowable<HttpResult<Version>> update() {
		// Takes no arguments, and the payload is typed as Version.
		return httpApi.update();
	}
	
	/**
	 * The hospital id comes first, then the token, and both are strings. Swapping them compiles but
	 * changes what httpApi receives.
	 */
	@Override
	public Flowable<HttpResult<String>> flushToken(String id, String token) {
		return httpApi.flushToken(id, token);
	}
	
	@Override
	public Flowable<HttpResult> register(RegisterBody registerBody) {
		return httpApi.register(registerBody);
	}
	
	@Override
	public Flowable<HttpResult<Hospital>> getHospital(long id, String token) {
		// Passes a long id plus a token, unlike flushToken, whose id is a String.
		return httpApi.getHospital(id, token);
	}
	
	@Override
	public Flowable<HttpResultToken<LoginResponse>> login(LoginBody loginBody) {
		// The one call typed HttpResultToken. Its result is passed on without reading any token
		// from it.
		return httpApi.login(loginBody);
	}
	
	@Override
	public Flowable<HttpResult> forget(ForgetBody forgetBody) {
		return httpApi.forget(forgetBody);
	}
	
	@Override
	public Flowable<HttpResult<String>> getCaptcha(String phone) {
		// The phone string is forwarded unchanged, so validating it is the caller's job.
		return httpApi.getCaptcha(phone);
	}
	
	@Override
	public Flowable<HttpResult> addDoctor(AddDoctorRequest request) {
		return httpApi.addDoctor(request);
	}
	
	@Override
	public Flowable<HttpResult> editDoctor(EditDoctorRequest request) {
		return httpApi.editDoctor(request);
	}
	
	@Override
	public Flowable<HttpResult<List<DoctorResponse>>> queryDoctors(long hospitalId) {
		// Typed list queries like this one take the hospital id as a long and leave any empty or
		// failed result for the subscriber to handle.
		return httpApi.queryDoctors(hospitalId);
	}
	
	@Override
	public Flowable<HttpResult> topDoctor(long doctorId) {
		return httpApi.topDoctor(doctorId);
	}
	
	@Override
	public Flowable<HttpResult> deleteDoctor(long doctorId) {
		return httpApi.deleteDoctor(doctorId);
	}
	
	@Override
	public Flowable<HttpResult<List<ConfigItem>>> queryByType(int type) {
		return httpApi.queryByType(type);
	}
	
	@Override
	public Flowable<HttpResult<String>> uploadSingle(MultipartBody.Part file) {
		// The part is passed straight through, so its name and media type must already be set by
		// the caller.
		return httpApi.uploadSingle(file);
	}
	
	@Override
	public Flowable<HttpResult> addAd(AddAdRequest request) {
		return httpApi.addAd(request);
	}
	
	@Override
	public Flowable<HttpResult> editAd(EditAdRequest request) {
		return httpApi.editAd(request);
	}
	
	@Override
	public Flowable<HttpResult<List<AdResponse>>> queryAds(long hospitalId) {
		return httpApi.queryAds(hospitalId);
	}
	
	@Override
	public Flowable<HttpResult> topAd(long adId) {
		return httpApi.topAd(adId);
	}
	
	@Override
	public Flowable<HttpResult> deleteAd(long adId) {
		// Ad removal is keyed only by the ad id, and no hospital id is passed.
		return httpApi.deleteAd(adId);
	}
	
	@Override
	public Flowable<HttpResult> changePassword(ChangePasswordRequest request) {
		return httpApi.changePassword(request);
	}
	
	@Override
	public Flowable<HttpResult> useConpon(long conponId, long hospitalId) {
		// Two longs in matching order. Swapping them at a call site compiles without warning and
		// sends the values reversed.
		return httpApi.useConpon(conponId, hospitalId);
	}
	
	@Override
	public Flowable<HttpResult> changHospitalInfo(Map<String, Object> params) {
		// The map is forwarded without validation or copying, so its contents are wholly the
		// caller's responsibility.
		return httpApi.changHospitalInfo(params);
	}
	
	@Override
	public Flowable<HttpResult> startExamine(long hospitalId) {
		return httpApi.startExamine(hospitalId);
	}
	
	@Override
	public Flowable<HttpResult> uploadCase(UploadCaseRequest request) {
		return httpApi.uploadCase(request);
	}
	
	@Override
	public Flowable<HttpResult> editCase(EditCaseRequest request) {
		return httpApi.editCase(request);
	}
	
	@Override
	public Flowable<HttpResult> queryCarousel(long districtId) {
		// Keyed by district id, and the only query here returning a raw HttpResult.
		return httpApi.queryCarousel(districtId);
	}
	
	@Override
	public Flowable<HttpResult> addFeature(AddFeatureRequest request) {
		return httpApi.addFeature(request);
	}
	
	@Override
	public Flowable<HttpResult> editFeature(EditFeatureRequest request) {
		return httpApi.editFeature(request);
	}
	
	@Override
	public Flowable<HttpResult> deleteFeature(long featureId) {
		// The override names this parameter featureId where HttpHelper says techId. Only the type
		// matters.
		return httpApi.deleteFeature(featureId);
	}
	
	@Override
	public Flowable<HttpResult<List<FeatureResponse>>> queryFeatures(long hospitalId) {
		return httpApi.queryFeatures(hospitalId);
	}
}
