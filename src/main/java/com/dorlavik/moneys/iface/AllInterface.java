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

import j2.a.e;

import java.util.List;
import java.util.Map;

import z2.i0.a;
import z2.i0.f;
import z2.i0.o;
import z2.i0.t;
import z2.i0.y;

/**
 * Declares every server call the app makes. Each method pairs a relative path with its parameters
 * and wraps the result in e<...>. Two methods, askUpdate and getLocation, take their whole address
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
    @o
    e<VersionBean> askUpdate(@y String url, @a String content);

    /**
     *  用户注册
     *
     * @return  UserBean 用户信息
     */
    @o("v1/user/login")
    e<UserBean> auth(@a Map<String ,String> gaid);

    /**
     *提交其他信息  且调取信息
     *
     * @return  InfoBean  res
     */
    @o("v1/user/info")
    e<InfoBean> sendInfo(@a Map<String ,String> par);

    /**
     *  提交推荐码
     *
     * @return  EmptyBean  res
     */
    @f("v1/user/code-activate")
    e<EmptyBean> registerPromo(@t("promo_code") String referral);

    /**
     *  提现设置 和提示设置
     *
     * @return  WinBean res
     */
    @f("v1/withdrawal/index")
    e<WinBean> getPayout();

    /**
     *  提现设置 和提示设置
     *
     * @return  MokenBean res
     */
    @f("v1/balance/methods")
    e<MokenBean> getWithdraw();

    /**
     *余额信息
     *
     * @return  Float  余额
     */
    @f("v1/balance")
    e<Float> getBalance();

    /**
     *余额使用信息
     *
     * @return  UpBean
     */
    @o("v1/balance/use2")
    e<UpBean> getUse2(@a Map<String ,String> preferences);

    /**第一页 最新任务
     *
     * @return  OfferBean[]
     */
    @f("v1/tasks/index")
    e<List<OfferBean>> getNewTasks();

    /**第二页 进行中任务
     *
     * @return  OfferBean[]
     */
    @f("v1/tasks/runtasks")
    e<List<OfferBean>> getActiveTasks();


    /**任务完成后去活跃奖励
     *
     * @return  Float  奖励金额
     */
    @f("v1/tasks/runreward")
    e<Float> taskCompleted(@t("task_id") int id);

    /**任务安装完成奖励
     *
     * @return  Float  奖励金额
     */
    @f("v1/tasks/reward")
    e<Float> taskInstalledFromOurApp(@t("task_id") int id);

    /**家居任务
     *
     * @return  PartnerBean[]
     */
    @f("v1/partners")
    e<List<PartnerBean>> getPartnersTasks();

    /**
     *视频列表
     *
     * @return  VideoResponse  视频任务
     */
    @f("v1/videos")
    e<VideoResponse> getVideos();

    /**
     *视频安装告知
     *
     * @return  Float  奖励金额
     */
    @f("v1/videos/update")
    e<Float> getVideoReward(@t("id") int id);

    /**
     *视频任务 提示展示
     *
     * @return  GuideBean
     */
    @f("v1/guide/index")
    e<GuideBean> getVideoInfo();

    /**
     *马拉松--列表
     *
     * @return  SignBean
     */
    @f("v1/safe/progress")
    e<SignBean> getMarathon();

    /**
     *马拉松--奖励
     *
     * @return  Float  金额
     */
    @f("v1/safe/checkpoint")
    e<Float> takeMarathonAward(@t("id") int id ,@t("isvideo") int isvideo);

    /**
     *H5--列表
     *
     * @return  LinkBean[]
     */
    @f("v1/h5/content")
    e<List<LinkBean>> getH5();

    /**
     *H5--奖励
     *
     * @return  Float  金额
     */
    @f("v1/h5/reward")
    e<Float> getH5Reward(@t("id") int id);

    /**
     *客服联系
     *
     * @return  TouchBean[]
     */
    @f("v1/concat/index")
    e<List<TouchBean>> getContact();

    /**
     *位置获取
     *
     * @return  InfoBean
     */
    @f
    e<InfoBean> getLocation(@y String url);

    /**问题反馈
     *
     * @return  AskBean
     */
    @o("v1/feedback/submit")
    e<AskBean> upSuggestion(@t("username") String username,
                            @t("email") String Email,
                            @t("phone") String phone,
                            @t("content") String content);

    /**
     *用户操作上报
     */
    @f("v1/operate/index")
    e<AskBean> upLog(@t("type") int type,@t("id") int id);

    /**
     *用户任务奖励
     */
    @o("v1/user/increase-reward")
    e<RewardBean> getReward(@t("type") int type,@t("point") int point);

    /**
     *用户国家
     */
    @f("v1/user/countries")
    e<CountriesBean> getCountries(@t("email") String email);
}
