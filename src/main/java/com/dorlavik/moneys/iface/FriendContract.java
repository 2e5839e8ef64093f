/*
 * Pairs a view that receives an H5 reward amount as a float with a presenter that requests user
 * task and H5 rewards by integer.
 */
package com.dorlavik.moneys.iface;

public interface FriendContract extends IBase {
    interface FriendView extends IBaseView {
        void rewardH5(float point);
    }

    interface FriendPresenter extends IBase {
        /**用户任务奖励
         */
        void getReward(int id, int target);

        void getH5Reward(int i);
    }
}
