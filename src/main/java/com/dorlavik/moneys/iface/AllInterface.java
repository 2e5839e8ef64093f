package com.dorlavik.moneys.iface;

import com.dorlavik.moneys.bean.AskBean;
import com.dorlavik.moneys.bean.CountriesBean;
import com.dorlavik.moneys.bean.EmptyBean;
import com.dorlavik.moneys.bean.GuideBean;
import com.dorlavik.moneys.bean.InfoBean;
import com.dorlavik.moneys.bean.LinkBean;
import com.dorlavik.moneys.bean.MokenBean;
import com.dorlavik.moneys.bean.OfferBean;
import com.dorlavik.moneys.bean.PartnerBean;
import com.dorlavik.moneys.bean.RewardBean;
import com.dorlavik.moneys.bean.SignBean;
import com.dorlavik.moneys.bean.TouchBean;
import com.dorlavik.moneys.bean.UpBean;
import com.dorlavik.moneys.bean.UserBean;
import com.dorlavik.moneys.bean.VersionBean;
import com.dorlavik.moneys.bean.VideoResponse;
import com.dorlavik.moneys.bean.WinBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * Declares every server call the app makes. Each method pairs a relative path with its parameters
 * and wraps the result in Observable<...>. Two methods, askUpdate and getLocation, take their whole address
 * from the url argument instead of a fixed path, so the caller must pass a complete usable
 * address. Several reward calls (taskCompleted, taskInstalledFromOurApp, getVideoReward,
 * takeMarathonAward, getH5Reward) return a bare Float amount rather than a bean, so callers get no
 * status fields beyond that number. Query names such as task_id, promo_code, id and isvideo are
 * sent exactly as written and must match what the server expects; renaming the Java parameter is
 * harmless, but changing the annotation string is not. getNewTasks and getActiveTasks both return
 * List<OfferBean> from different paths, and the view tells them apart only by which callback
 * receives the list.
 */
public interface AllInterface {
    /**
     * 检测是否有最新版本
     *
     * @return  VersionBean 版本信息
     */
    @POST
    Observable<VersionBean> askUpdate(@Url String url, @Body String content);

    /**
     *  用户注册
     *
     * @return  UserBean 用户信息
     */
    @POST("v1/user/login")
    Observable<UserBean> auth(@Body Map<String ,String> gaid);

    /**
     *提交其他信息  且调取信息
     *
     * @return  InfoBean  res
     */
    @POST("v1/user/info")
    Observable<InfoBean> sendInfo(@Body Map<String ,String> par);

    /**
     *  提交推荐码
     *
     * @return  EmptyBean  res
     */
    @GET("v1/user/code-activate")
    Observable<EmptyBean> registerPromo(@Query("promo_code") String referral);

    /**
     *  提现设置 和提示设置
     *
     * @return  WinBean res
     */
    @GET("v1/withdrawal/index")
    Observable<WinBean> getPayout();

    /**
     *  提现设置 和提示设置
     *
     * @return  MokenBean res
     */
    @GET("v1/balance/methods")
    Observable<MokenBean> getWithdraw();

    /**
     *余额信息
     *
     * @return  Float  余额
     */
    @GET("v1/balance")
    Observable<Float> getBalance();

    /**
     *余额使用信息
     *
     * @return  UpBean
     */
    @POST("v1/balance/use2")
    Observable<UpBean> getUse2(@Body Map<String ,String> preferences);

    /**第一页 最新任务
     *
     * @return  OfferBean[]
     */
    @GET("v1/tasks/index")
    Observable<List<OfferBean>> getNewTasks();

    /**第二页 进行中任务
     *
     * @return  OfferBean[]
     */
    @GET("v1/tasks/runtasks")
    Observable<List<OfferBean>> getActiveTasks();


    /**任务完成后去活跃奖励
     *
     * @return  Float  奖励金额
     */
    @GET("v1/tasks/runreward")
    Observable<Float> taskCompleted(@Query("task_id") int id);

    /**任务安装完成奖励
     *
     * @return  Float  奖励金额
     */
    @GET("v1/tasks/reward")
    Observable<Float> taskInstalledFromOurApp(@Query("task_id") int id);

    /**家居任务
     *
     * @return  PartnerBean[]
     */
    @GET("v1/partners")
    Observable<List<PartnerBean>> getPartnersTasks();

    /**
     *视频列表
     *
     * @return  VideoResponse  视频任务
     */
    @GET("v1/videos")
    Observable<VideoResponse> getVideos();

    /**
     *视频安装告知
     *
     * @return  Float  奖励金额
     */
    @GET("v1/videos/update")
    Observable<Float> getVideoReward(@Query("id") int id);

    /**
     *视频任务 提示展示
     *
     * @return  GuideBean
     */
    @GET("v1/guide/index")
    Observable<GuideBean> getVideoInfo();

    /**
     *马拉松--列表
     *
     * @return  SignBean
     */
    @GET("v1/safe/progress")
    Observable<SignBean> getMarathon();

    /**
     *马拉松--奖励
     *
     * @return  Float  金额
     */
    @GET("v1/safe/checkpoint")
    Observable<Float> takeMarathonAward(@Query("id") int id ,@Query("isvideo") int isvideo);

    /**
     *H5--列表
     *
     * @return  LinkBean[]
     */
    @GET("v1/h5/content")
    Observable<List<LinkBean>> getH5();

    /**
     *H5--奖励
     *
     * @return  Float  金额
     */
    @GET("v1/h5/reward")
    Observable<Float> getH5Reward(@Query("id") int id);

    /**
     *客服联系
     *
     * @return  TouchBean[]
     */
    @GET("v1/concat/index")
    Observable<List<TouchBean>> getContact();

    /**
     *位置获取
     *
     * @return  InfoBean
     */
    @GET
    Observable<InfoBean> getLocation(@Url String url);

    /**问题反馈
     *
     * @return  AskBean
     */
    @POST("v1/feedback/submit")
    Observable<AskBean> upSuggestion(@Query("username") String username,
                            @Query("email") String Email,
                            @Query("phone") String phone,
                            @Query("content") String content);

    /**
     *用户操作上报
     */
    @GET("v1/operate/index")
    Observable<AskBean> upLog(@Query("type") int type,@Query("id") int id);

    /**
     *用户任务奖励
     */
    @POST("v1/user/increase-reward")
    Observable<RewardBean> getReward(@Query("type") int type,@Query("point") int point);

    /**
     *用户国家
     */
    @GET("v1/user/countries")
    Observable<CountriesBean> getCountries(@Query("email") String email);
}
