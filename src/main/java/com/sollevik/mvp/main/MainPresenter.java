/*
 * Turns each screen request into one call on the ApiStores service built from AppClient's
 * Retrofit, and routes every call through addSubscription. That method shows loading on the
 * caller's thread, runs the request on an io thread and hands each MainModel to getDataSuccess on
 * the main thread; a failure hides loading and reports a message through getDataFail. All
 * subscriptions go into one CompositeDisposable, so detachView drops every pending answer at once.
 */
package com.sollevik.mvp.main;

import com.sollevik.retrofit.ApiStores;
import com.sollevik.retrofit.AppClient;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Sends each request on an io thread and hands the answer to the view on the main thread.
 */
public class MainPresenter {
    private final MainView mvpView;
    /**
     * Created with each presenter, so every presenter holds its own service object.
     */
    private final ApiStores apiStores = AppClient.retrofit().create(ApiStores.class);
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    /**
     * The view is kept until the presenter itself is dropped; detachView stops the callbacks but
     * keeps this reference.
     */
    public MainPresenter(MainView view) {
        this.mvpView = view;
    }

    /**
     * Drops the answers still on their way; the view's widgets are gone.
     */
    public void detachView() {
        // clear rather than dispose, so the presenter still works for requests made after it.
        compositeDisposable.clear();
    }

    public void aboutmeRetrofitRxjava() {
        addSubscription(apiStores.aboutme());
    }

    /**
     * A failed version check is reported as "", which the caller shows as the failed-update dialog.
     */
    public void loadDataByRetrofitRxjavaGetVersion() {
        addSubscription(apiStores.version(), "");
    }

    /**
     * Forwards the fifteen strings to submitstatistical in the same order; since all are String,
     * the compiler cannot catch two swapped arguments.
     */
    public void submitstatisticalRetrofitRxjava(String phone, String address, String province, String city, String uuid, String longitude,
                                                String altitude, String channel, String brand, String screenH, String screenW, String mac,
                                                String httpHeader, String appId, String userAgent) {
        addSubscription(apiStores.submitstatistical(phone, address, province, city, uuid, longitude, altitude, channel, brand, screenH, screenW,
                mac, httpHeader, appId, userAgent));
    }

    public void updateunameRetrofitRxjava(String uid, String uname) {
        addSubscription(apiStores.updateuname(uid, uname));
    }

    /**
     * The order is oldPwd, uid, newPwd, the same order changepwd receives.
     */
    public void personalCenterCpwdRetrofitRxjava(String oldPwd, String uid, String newPwd) {
        addSubscription(apiStores.changepwd(oldPwd, uid, newPwd));
    }

    public void getAppointmentOnline() {
        addSubscription(apiStores.appointmentonline());
    }

    public void getsoso(String name, String sex, String age, String phone, String misd) {
        addSubscription(apiStores.appointment(name, sex, age, phone, misd));
    }

    public void getAllCategoryRetrofitRxjava() {
        addSubscription(apiStores.allcategory());
    }

    public void doctordetailRetrofitRxjava(String aid) {
        addSubscription(apiStores.doctordetail(aid));
    }

    public void likeRetrofitRxjava(String aid, String type, String link, String uid, String appid, String action) {
        addSubscription(apiStores.like(aid, type, link, uid, appid, action));
    }

    /**
     * A null gid and gtitle make this the unfiltered form of the four-argument overload.
     */
    public void complexRetrofitRxjava(String pageNo, String pageSize) {
        addSubscription(apiStores.complex(null, null, pageNo, pageSize));
    }

    public void complexRetrofitRxjava(String gid, String gtitle, String pageNo, String pageSize) {
        addSubscription(apiStores.complex(gid, gtitle, pageNo, pageSize));
    }

    public void getArticleInfoRetrofitRxjava(String aid, String type, String link, String uid, String appid) {
        addSubscription(apiStores.articleinfo(aid, type, link, uid, appid));
    }

    public void loaddatacommentvideosRetrofitRxjava(String aid) {
        addSubscription(apiStores.comments(aid));
    }

    public void commentRetrofitRxjava(String aid, String uid, String content, String gstyle) {
        addSubscription(apiStores.comment(aid, uid, content, gstyle));
    }

    public void homevideoRetrofitRxjava(String pageNo, String pageSize) {
        addSubscription(apiStores.homevideo(pageNo, pageSize));
    }

    public void relatedvideosRetrofitRxjava(String sid, String gid) {
        addSubscription(apiStores.relatedvideos(sid, gid));
    }

    public void getdoctorlistRetrofitRxjava(String keyword, String pageNo, String pageSize) {
        addSubscription(apiStores.doctorlist(keyword, pageNo, pageSize));
    }

    /**
     * Same null gid and gtitle pattern as complexRetrofitRxjava.
     */
    public void WhatsHotRetrofitRxjava(String pageNo, String pageSize) {
        addSubscription(apiStores.whatshot(null, null, pageNo, pageSize));
    }

    public void WhatsHotRetrofitRxjava(String gid, String gtitle, String pageNo, String pageSize) {
        addSubscription(apiStores.whatshot(gid, gtitle, pageNo, pageSize));
    }

    /**
     * Here the nulls are uid and gid, not gid and gtitle.
     */
    public void getLuckybagcategoryRetrofitRxjava(String pageNo, String pageSize) {
        addSubscription(apiStores.luckybag(null, null, pageNo, pageSize));
    }

    public void getLuckybagcategoryRetrofitRxjava(String uid, String gid, String pageNo, String pageSize) {
        addSubscription(apiStores.luckybag(uid, gid, pageNo, pageSize));
    }

    public void getLuckybagconversionRetrofitRxjava(String uid, String lid) {
        addSubscription(apiStores.luckybagconversion(uid, lid));
    }

    public void loginRetrofitRxjava(String phone, String pwd) {
        addSubscription(apiStores.login(phone, pwd));
    }

    public void headpicRetrofitRxjava() {
        addSubscription(apiStores.headpics());
    }

    public void updatefaceRetrofitRxjava(String uid, String uface) {
        addSubscription(apiStores.updateface(uid, uface));
    }

    public void mycollectRetrofitRxjava(String uid) {
        addSubscription(apiStores.mycollect(uid));
    }

    public void bypostRetrofitRxjava(String uid, String lid, String name, String phone, String address) {
        addSubscription(apiStores.bypost(uid, lid, name, phone, address));
    }

    private void addSubscription(Observable<MainModel> observable) {
        // A null failMsg makes failures report the error's own text.
        addSubscription(observable, null);
    }

    /**
     * failMsg, when not null, is what a failure reports instead of the error's own message.
     */
    private void addSubscription(Observable<MainModel> observable, final String failMsg) {
        // Runs on the caller's thread before the request starts; two overlapping requests each
        // call showLoading, and the first to end calls hideLoading.
        mvpView.showLoading();
        // subscribeOn sends the network call to the io pool; observeOn moves onNext, onError and
        // onComplete to the main thread, where widgets may be touched.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MainModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Tracked so detachView can cancel it; once cleared, none of the callbacks
                        // below reaches the view.
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(MainModel model) {
                        // Loading stays shown here; onComplete, which follows onNext for a
                        // single-answer call, hides it.
                        mvpView.getDataSuccess(model);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mvpView.hideLoading();
                        // String.valueOf turns a null message into "null", so the view always gets
                        // a string; e.g. an error with no message arrives as "null" unless failMsg
                        // is set.
                        mvpView.getDataFail(failMsg != null ? failMsg : String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onComplete() {
                        // onComplete never follows onError, which is why onError hides loading
                        // itself.
                        mvpView.hideLoading();
                    }
                });
    }
}
