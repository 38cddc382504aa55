/*
 * Retrofit declaration of the server endpoints. Each path is relative to the base URL that
 * AppClient configures, and each call returns an RxJava Observable of the same MainModel envelope,
 * which the screens read for resultcode, resultmsg and resultvalue. GET calls send their arguments
 * as query parameters, and POST calls are form-encoded with each argument as a named field. Every
 * parameter is a String, so callers format page numbers and ids themselves.
 */
package com.sollevik.retrofit;

import com.sollevik.mvp.main.MainModel;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The server's calls, one per MainPresenter method. A null parameter is left out of the request.
 */
public interface ApiStores {
    @GET("aboutme")
    Observable<MainModel> aboutme();

    @GET("version")
    Observable<MainModel> version();

    /**
     * Some form field names are lower-case forms of the Java parameter names: screenH is sent as
     * screenh, httpHeader as httpheader, appId as appid and userAgent as useragent. The server
     * sees only the annotation names.
     */
    @FormUrlEncoded
    @POST("statistical")
    Observable<MainModel> submitstatistical(@Field("phone") String phone, @Field("address") String address, @Field("province") String province,
                                            @Field("city") String city, @Field("uuid") String uuid, @Field("longitude") String longitude,
                                            @Field("altitude") String altitude, @Field("channel") String channel, @Field("brand") String brand,
                                            @Field("screenh") String screenH, @Field("screenw") String screenW, @Field("mac") String mac,
                                            @Field("httpheader") String httpHeader, @Field("appid") String appId, @Field("useragent") String userAgent);

    @FormUrlEncoded
    @POST("updateuname")
    Observable<MainModel> updateuname(@Field("uid") String uid, @Field("uname") String uname);

    /**
     * The argument order is old password, user id, new password, unlike the uid-first order of
     * updateuname and updateface.
     */
    @FormUrlEncoded
    @POST("changepwd")
    Observable<MainModel> changepwd(@Field("oldpwd") String oldPwd, @Field("uid") String uid, @Field("newpwd") String newPwd);

    @GET("appointmentonline")
    Observable<MainModel> appointmentonline();

    @FormUrlEncoded
    @POST("appointment")
    Observable<MainModel> appointment(@Field("name") String name, @Field("sex") String sex, @Field("age") String age,
                                      @Field("phone") String phone, @Field("misd") String misd);

    @GET("allcategory")
    Observable<MainModel> allcategory();

    @GET("doctordetail")
    Observable<MainModel> doctordetail(@Query("aid") String aid);

    @FormUrlEncoded
    @POST("like")
    Observable<MainModel> like(@Field("aid") String aid, @Field("type") String type, @Field("link") String link,
                               @Field("uid") String uid, @Field("appid") String appid, @Field("action") String action);

    /**
     * complex, whatshot and luckybag all page the same way. Query parameters follow declaration
     * order, so gid "3", gtitle "a", pageNo "1" and pageSize "10" give
     * complex?gid=3&gtitle=a&pageNo=1&pageSize=10.
     */
    @GET("complex")
    Observable<MainModel> complex(@Query("gid") String gid, @Query("gtitle") String gtitle,
                                  @Query("pageNo") String pageNo, @Query("pageSize") String pageSize);

    /**
     * Takes the same aid, type, link, uid and appid as like, but as query parameters of a GET
     * instead of form fields.
     */
    @GET("articleinfo")
    Observable<MainModel> articleinfo(@Query("aid") String aid, @Query("type") String type, @Query("link") String link,
                                      @Query("uid") String uid, @Query("appid") String appid);

    @GET("comments")
    Observable<MainModel> comments(@Query("aid") String aid);

    @FormUrlEncoded
    @POST("comment")
    Observable<MainModel> comment(@Field("aid") String aid, @Field("uid") String uid, @Field("content") String content,
                                  @Field("gstyle") String gstyle);

    @GET("homevideo")
    Observable<MainModel> homevideo(@Query("pageNo") String pageNo, @Query("pageSize") String pageSize);

    @GET("relatedvideos")
    Observable<MainModel> relatedvideos(@Query("sid") String sid, @Query("gid") String gid);

    @GET("doctorlist")
    Observable<MainModel> doctorlist(@Query("keyword") String keyword, @Query("pageNo") String pageNo, @Query("pageSize") String pageSize);

    @GET("whatshot")
    Observable<MainModel> whatshot(@Query("gid") String gid, @Query("gtitle") String gtitle,
                                   @Query("pageNo") String pageNo, @Query("pageSize") String pageSize);

    @GET("luckybag")
    Observable<MainModel> luckybag(@Query("uid") String uid, @Query("gid") String gid,
                                   @Query("pageNo") String pageNo, @Query("pageSize") String pageSize);

    @FormUrlEncoded
    @POST("luckybagconversion")
    Observable<MainModel> luckybagconversion(@Field("uid") String uid, @Field("lid") String lid);

    /**
     * The password is sent exactly as passed in a form field; LoginActivity saves the user object
     * from the reply.
     */
    @FormUrlEncoded
    @POST("login")
    Observable<MainModel> login(@Field("phone") String phone, @Field("pwd") String pwd);

    @GET("headpics")
    Observable<MainModel> headpics();

    @FormUrlEncoded
    @POST("updateface")
    Observable<MainModel> updateface(@Field("uid") String uid, @Field("uface") String uface);

    @GET("mycollect")
    Observable<MainModel> mycollect(@Query("uid") String uid);

    /**
     * Carries the same uid and lid as luckybagconversion, plus the postal name, phone and address
     * that ByPostActivity collects.
     */
    @FormUrlEncoded
    @POST("bypost")
    Observable<MainModel> bypost(@Field("uid") String uid, @Field("lid") String lid, @Field("name") String name,
                                 @Field("phone") String phone, @Field("address") String address);
}
