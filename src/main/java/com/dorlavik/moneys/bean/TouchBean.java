/*
 * Carries eight strings and three ints for one entry and makes it Parcelable so Android can pass
 * it between components. writeToParcel writes the strings and then the ints, and the Parcel
 * constructor reads them back in the same order. That shared order is the only thing that maps
 * each value to its field.
 */
package com.dorlavik.moneys.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class TouchBean implements Parcelable {
    public String title;
    public String contact_way;
    public String button_desc;
    public String packName;
    public String ImageUrl;
    public String iconUrl;
    public String contact_url;
    public String content;
    public int type;
    public int id;
    public int show;

    /**
     * This is the only constructor, so every instance comes from a Parcel. Reading a field out of
     * order swaps values between fields of the same type, and no error is raised.
     */
    public TouchBean(Parcel in) {
        title = in.readString();
        contact_way = in.readString();
        button_desc = in.readString();
        packName = in.readString();
        ImageUrl = in.readString();
        iconUrl = in.readString();
        contact_url = in.readString();
        content = in.readString();
        type = in.readInt();
        id = in.readInt();
        show = in.readInt();
    }

    public static final Creator<TouchBean> CREATOR = new Creator<TouchBean>() {
        @Override
        public TouchBean createFromParcel(Parcel in) {
            return new TouchBean(in);
        }

        @Override
        public TouchBean[] newArray(int size) {
            return new TouchBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(contact_way);
        dest.writeString(button_desc);
        dest.writeString(packName);
        dest.writeString(ImageUrl);
        dest.writeString(iconUrl);
        dest.writeString(contact_url);
        dest.writeString(content);
        dest.writeInt(type);
        dest.writeInt(id);
        dest.writeInt(show);
    }
}
