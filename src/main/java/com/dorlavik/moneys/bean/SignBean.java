/*
 * Holds counts, status values, a title, a float award array and an int sign_status array, and
 * makes them Parcelable so Android can pass the object between components. Fields are private and
 * reached only through getters and setters that store and return values without checks.
 * writeToParcel and the Parcel constructor must list all twelve fields in the same order and with
 * the same types, because a Parcel carries no field names.
 */
package com.dorlavik.moneys.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class SignBean implements Parcelable {

    private int id;
    private int is_guide;
    private int is_splash;
    private String title;
    private int current;
    private int max;
    private int number_week;
    private int status;
    /**
     * Both arrays stay null until set. setAward and setSign_status store the caller's array, and
     * the getters return that same array, so later edits by either side are shared.
     */
    private float[] award;
    private int[] sign_status;
    private int sign_num;
    private int contact_reward;

    /**
     * Reads fields in the exact order writeToParcel writes them. createFloatArray and
     * createIntArray return null when a null array was written, so null arrays survive the round
     * trip.
     */
    public SignBean(Parcel in) {
        id = in.readInt();
        is_guide = in.readInt();
        is_splash = in.readInt();
        title = in.readString();
        current = in.readInt();
        max = in.readInt();
        number_week = in.readInt();
        status = in.readInt();
        award = in.createFloatArray();
        sign_status = in.createIntArray();
        sign_num = in.readInt();
        contact_reward = in.readInt();
    }

    /**
     * Lets Android rebuild a SignBean, or allocate an array of them, from a Parcel.
     */
    public static final Creator<SignBean> CREATOR = new Creator<SignBean>() {
        @Override
        public SignBean createFromParcel(Parcel in) {
            return new SignBean(in);
        }

        @Override
        public SignBean[] newArray(int size) {
            return new SignBean[size];
        }
    };

    public int getCurrent() {
        return current;
    }

    public float[] getAward() {
        return award;
    }

    public int getContact_reward() {
        return contact_reward;
    }

    public int getId() {
        return id;
    }

    public int getIs_guide() {
        return is_guide;
    }

    public int getIs_splash() {
        return is_splash;
    }

    public int getMax() {
        return max;
    }

    public int getNumber_week() {
        return number_week;
    }

    public int getSign_num() {
        return sign_num;
    }

    public int[] getSign_status() {
        return sign_status;
    }

    public int getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }


    public void setAward(float[] award) {
        this.award = award;
    }

    public void setContact_reward(int contact_reward) {
        this.contact_reward = contact_reward;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIs_guide(int is_guide) {
        this.is_guide = is_guide;
    }

    public void setIs_splash(int is_splash) {
        this.is_splash = is_splash;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public void setNumber_week(int number_week) {
        this.number_week = number_week;
    }

    public void setSign_num(int sign_num) {
        this.sign_num = sign_num;
    }

    public void setSign_status(int[] sign_status) {
        this.sign_status = sign_status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This order must stay in step with the constructor: adding a field to one without the other
     * shifts every later read.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(is_guide);
        dest.writeInt(is_splash);
        dest.writeString(title);
        dest.writeInt(current);
        dest.writeInt(max);
        dest.writeInt(number_week);
        dest.writeInt(status);
        dest.writeFloatArray(award);
        dest.writeIntArray(sign_status);
        dest.writeInt(sign_num);
        dest.writeInt(contact_reward);
    }
}
