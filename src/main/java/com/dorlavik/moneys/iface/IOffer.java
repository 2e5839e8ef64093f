/*
 * Contract for the main task screen: the presenter requests the version check, new and active
 * tasks, partner tasks, videos, H5 links, balance, contacts and location, and claims install,
 * active, marathon, video and H5 rewards. The view gets each result through its own callback;
 * reward callbacks carry only a float amount, and separate no-argument callbacks report errors.
 * Because IOffer itself extends IBase, any class implementing the outer interface must also
 * provide getView and upLogs.
 */
package com.dorlavik.moneys.iface;

import com.dorlavik.moneys.bean.GuideBean;
import com.dorlavik.moneys.bean.InfoBean;
import com.dorlavik.moneys.bean.LinkBean;
import com.dorlavik.moneys.bean.MokenBean;
import com.dorlavik.moneys.bean.OfferBean;
import com.dorlavik.moneys.bean.PartnerBean;
import com.dorlavik.moneys.bean.TouchBean;
import com.dorlavik.moneys.bean.VersionBean;
import com.dorlavik.moneys.bean.VideoBean;

import java.util.List;
import java.util.Map;

public interface IOffer extends IBase {
    interface MainTaskView extends IBaseView {

        void showUpdate(VersionBean data);     //更新

        /**
         * This callback and retrieveActiveTask both take a List<OfferBean>, so only the callback
         * that is invoked tells new tasks apart from active ones.
         */
        void showTask(List<OfferBean> data);      // 最新任务

        void retrieveActiveTask(List<OfferBean> data);    //活跃任务

        void tasksRewarded(float f);

        void marathonCompleted(float f);     //跑马拉松
        void retrievePartnerTasks(List<PartnerBean> data);

        void videoRewarded(float f);    //视频

        /**
         * Delivers the video list together with a separate int, to which the interface gives no
         * further meaning.
         */
        void retrieveVideos(List<VideoBean> data , int task);

        void showPush(GuideBean data);

        void retrieveH5Urls(List<LinkBean> data);

        void upBalanceUI(MokenBean data);

        void showContact(List<TouchBean> data);

        /**
         * These error callbacks take no arguments, so the view cannot learn a cause from them.
         */
        void onIsperror();
        void onMoneyperror();
        void onGetInfo(InfoBean data);

        void h5Rewarded(float point);

        void onH5Error();

        void onPartnerError();

    }
    interface MainTaskI extends IBase {
        void askVersion(String url,String content);     //检测是否有最新版本

        void sendInfo(Map<String ,String> per);   //发送个人信息

        void getTask();   //获取最新获取任务

        void getActiveTask();

        void getInstallCash(int i);       //安装奖励

        void getActiveReward(int i);       //获取活跃奖励

        /**
         * isVideo is passed as an int, not a boolean.
         */
        void takeMarathonAward(int id , int isVideo);      //马拉松

        void getPartnerTasks();       //获取家居任务

        void getVideos();      //视频

        void getVideoReward(int i);   //视频安装奖励

        void getVideoInfo();   //获取通知栏信息提示

        void getH5Reward(int i);   //获取H5奖励

        void getH5();       //获取H5列表

        void getBalance();

        void getLocationData(String url);   //获取位置信息

        void reBalance();

        void getContact();

        void getReward(int id, int target);     //用户任务奖励

    }
}
