/*
 * Pairs a task-detail view, which receives installation and active reward amounts as floats, with
 * a presenter requesting each by integer.
 */
package com.dorlavik.moneys.iface;

public interface IAdDetail  extends IBase{
    interface DetailTaskView extends IBaseView {
        void tasksRewarded(float f);
        void activeRewarded(float f);     //活跃奖励

    }

    interface DetailTaskI extends IBase {
        void getActiveReward(int i);       //获取活跃奖励
        void getInstallCash(int i);
    }
}
