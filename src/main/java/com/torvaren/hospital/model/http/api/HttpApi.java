/*
 * Declares a Retrofit service in which each method maps to an endpoint path taken from a
 * ProtocolHttp constant. @Body objects are serialized as the request body, and @Query arguments
 * are appended to the URL. Every call returns a Flowable that emits the parsed response envelope,
 * mostly HttpResult, and no request is sent until that Flowable is subscribed. Results typed as
 * HttpResult<T> can be passed through MyRxUtils.handResult to unwrap the data or fail with an
 * ApiException. login returns HttpResultToken instead, which that transformer does not accept.
 */
package com.torvaren.hospital.model.http.api;

import com.torvaren.hospital.model.http.ProtocolHttp;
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
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface HttpApi {


    /**
     * This uses the raw HttpResult, so callers get code and msg, and data has no declared type.
     */
    @POST(ProtocolHttp.METHOD_REGISTER)
    Flowable<HttpResult> register(@Body RegisterBody body);

    /**
     * HttpResultToken is used here so that the token sent beside code, msg and data is parsed as
     * well.
     */
    @POST(ProtocolHttp.METHOD_LOGIN)
    Flowable<HttpResultToken<LoginResponse>> login(@Body LoginBody body);


    /**
     * Both values go in the query string; for example, id 7 and token abc give ?id=7&token=abc
     * after the endpoint path.
     */
    @GET(ProtocolHttp.METHOD_GET_HOSPITAL)
    Flowable<HttpResult<Hospital>> getHospital(@Query("id") long id,@Query("token") String token);

    /**
     * The phone number goes in the query string, and the result's data is a single String.
     */
    @GET(ProtocolHttp.METHOD_GET_CAPTCHA)
    Flowable<HttpResult<String>> getCaptcha(@Query("phone") String phone);


    @PUT(ProtocolHttp.METHOD_FORGET)
    Flowable<HttpResult> forget(@Body ForgetBody body);

    @Multipart
    @POST(ProtocolHttp.METHOD_UPLOAD_SINGLE)
    Flowable<HttpResult<String>> uploadSingle(@Part MultipartBody.Part file);

    @GET(ProtocolHttp.METHOD_START_EXAMINE)
    Flowable<HttpResult> startExamine(@Query("id") long id);

    /**
     * type is sent as an int query value, and data is parsed as a list of ConfigItem.
     */
    @GET(ProtocolHttp.METHOD_QUERY_BY_TYPE)
    Flowable<HttpResult<List<ConfigItem>>> queryByType(@Query("type") int type);

    /**
     * 更新医院信息
     */
    @PUT(ProtocolHttp.METHOD_CHANGE_HOSPITAL_INFO)
    Flowable<HttpResult> changHospitalInfo(@Body Map<String,Object> map);

    @PUT(ProtocolHttp.METHOD_CHANGE_PASSWORD)
    Flowable<HttpResult> changePassword(@Body ChangePasswordRequest request);



    /**
     * Takes no arguments, and data is parsed as a Version.
     */
    @GET(ProtocolHttp.METHOD_UPDATE)
    Flowable<HttpResult<Version>> update();


    /*********************
     * 广告轮播图
     ***************************/
    @PUT(ProtocolHttp.METHOD_EDIT_AD)
    Flowable<HttpResult> editAd(@Body EditAdRequest body);

    @POST(ProtocolHttp.METHOD_ADD_AD)
    Flowable<HttpResult> addAd(@Body AddAdRequest body);

    /**
     * A GET carrying only the ad id, whose response has no typed data.
     */
    @GET(ProtocolHttp.METHOD_TOP_AD)
    Flowable<HttpResult> topAd(@Query("id") long id);


    /**
     * 输入病历
     */
    @POST(ProtocolHttp.METHOD_UPLOAD_CASE)
    Flowable<HttpResult> uploadCase(@Body UploadCaseRequest request);


    /**
     * 修改输入病例信息
     */
    @PUT(ProtocolHttp.METHOD_EDIT_CASE)
    Flowable<HttpResult> editCase(@Body EditCaseRequest body);


    /**
     * Filters by districtId rather than by hospital id, and the result is untyped.
     */
    @GET(ProtocolHttp.METHOD_QUERY_CAROUSEL)
    Flowable<HttpResult> queryCarousel(@Query("districtId") long districtId);


    /**
     * The Java parameter is named id, but it is sent under the query name hospitalId.
     */
    @GET(ProtocolHttp.METHOD_QUERY_ADS)
    Flowable<HttpResult<List<AdResponse>>> queryAds(@Query("hospitalId") long id);

    /**
     * A DELETE with the id in the query string and no request body.
     */
    @DELETE(ProtocolHttp.METHOD_DELETE_AD)
    Flowable<HttpResult> deleteAd(@Query("id") long id);


    /**********************
     * 医生
     ***************************/
    @GET(ProtocolHttp.METHOD_QUERY_DOCTORS)
    Flowable<HttpResult<List<DoctorResponse>>> queryDoctors(@Query("hospitalId") long id);


    @GET(ProtocolHttp.METHOD_TOP_DOCTOR)
    Flowable<HttpResult> topDoctor(@Query("id") long id);


    @PUT(ProtocolHttp.METHOD_EDIT_DOCTOR)
    Flowable<HttpResult> editDoctor(@Body EditDoctorRequest body);

    @POST(ProtocolHttp.METHOD_ADD_DOCTOR)
    Flowable<HttpResult> addDoctor(@Body AddDoctorRequest body);

    @DELETE(ProtocolHttp.METHOD_DELETE_DOCTOR)
    Flowable<HttpResult> deleteDoctor(@Query("id") long id);


    /**********************
     * 特色
     ***************************/
    @GET(ProtocolHttp.METHOD_QUERY_FEATURES)
    Flowable<HttpResult<List<FeatureResponse>>> queryFeatures(@Query("hospitalId") long id);


    @PUT(ProtocolHttp.METHOD_EDIT_FEATURE)
    Flowable<HttpResult> editFeature(@Body EditFeatureRequest body);

    @POST(ProtocolHttp.METHOD_ADD_FEATURE)
    Flowable<HttpResult> addFeature(@Body AddFeatureRequest body);



    @DELETE(ProtocolHttp.METHOD_DELETE_FEATURE)
    Flowable<HttpResult> deleteFeature(@Query("id") long id);


    /**
     * code is formatted as a decimal long, so 42 is sent as code=42.
     */
    @GET(ProtocolHttp.METHOD_USER_COUPON)
    Flowable<HttpResult> useConpon(@Query("code") long code,@Query("hospitalId") long hospitalId);


    /**
     * Unlike the other ids in this interface, id is a String here, and data is returned as a
     * String.
     */
    @GET(ProtocolHttp.METHOD_FLUSH_TOKEN)
    Flowable<HttpResult<String>> flushToken(@Query("id") String id,@Query("token") String token);

}
