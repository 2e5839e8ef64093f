/*
 * Carries one offer's strings and int values and lets Android pass it between components as a
 * Parcelable. writeToParcel writes six strings and then five ints, and the Parcel constructor
 * reads them back in exactly that order. That order is the only thing tying each value to its
 * field, since a Parcel stores no field names.
 */
package com.dorlavik.moneys.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class OfferBean implements Parcelable {

    public String package_name;
    public String title;
    public String image_url;
    public String description;
    public String tracking_link;
    public String icon_url;
    public int id;
    public int award;
    public int duration;
    public int position;
    public int type;

    /**
     * This is the only constructor, so an instance can only be built from a Parcel. Its reads must
     * match writeToParcel field by field, or values land in the wrong fields.
     */
    public OfferBean(Parcel in) {
        this.package_name = in.readString();
        this.title = in.readString();
        this.image_url = in.readString();
        this.description = in.readString();
        this.tracking_link = in.readString();
        this.icon_url = in.readString();
        this.id = in.readInt();
        this.award = in.readInt();
        this.duration = in.readInt();
        this.position = in.readInt();
        this.type = in.readInt();

    }

    /**
     * Required by Parcelable; Android uses it to rebuild offers, and arrays of them, from a
     * Parcel.
     */
    public static final Parcelable.Creator<OfferBean> CREATOR = new Creator<OfferBean>() {
        @Override
        public OfferBean createFromParcel(Parcel source) {
            return new OfferBean(source);
        }

        @Override
        public OfferBean[] newArray(int size) {
            return new OfferBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.package_name);
        dest.writeString(this.title);
        dest.writeString(this.image_url);
        dest.writeString(this.description);
        dest.writeString(this.tracking_link);
        dest.writeString(this.icon_url);
        dest.writeInt(id);
        dest.writeInt(award);
        dest.writeInt(duration);
        dest.writeInt(position);
        dest.writeInt(type);

    }
}
