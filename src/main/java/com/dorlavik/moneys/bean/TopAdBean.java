/*
 * List item that combines a title, a money amount, a rate, a point count, an ad type and an
 * optional PartnerBean. It also carries a view type, which a multi-type adapter uses to pick the
 * row layout.
 */
package com.dorlavik.moneys.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class TopAdBean implements MultiItemEntity {
    private String title;
    private float mineMoney;
    private int rate;
    private int currentPoint;
    private int viewType;
    private int adType;
    /**
     * Null until setPartnerBean is called, then stored and returned by reference.
     */
    private PartnerBean partnerBean;

    public int getAdType() {
        return adType;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public PartnerBean getPartnerBean() {
        return partnerBean;
    }

    public void setPartnerBean(PartnerBean partnerBean) {
        this.partnerBean = partnerBean;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public int getViewType() {
        return viewType;
    }


    public String getTitle() {
        return title;
    }

    public float getMineMoney() {
        return mineMoney;
    }

    public int getRate() {
        return rate;
    }

    public int getCurrentPoint() {
        return currentPoint;
    }


    /**
     * Required by MultiItemEntity. Returns viewType, so the item type the adapter sees is whatever
     * setViewType last stored, or 0 by default.
     */
    @Override
    public int getItemType() {
        return viewType;
    }

    public void setMineMoney(float mineMoney) {
        this.mineMoney = mineMoney;
    }

    public void setCurrentPoint(int currentPoint) {
        this.currentPoint = currentPoint;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setRate(int rate) {
        this.rate = rate;
    }
}
