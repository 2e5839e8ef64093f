/*
 * Fills MainActivity's view fields from its inflated layout by resource id, casting each view to
 * the field's declared type. A lookup throws an IllegalStateException naming the field when the id
 * is absent from source or the view has another type, and that stops the remaining assignments.
 * Only fields are bound; no click listeners are attached here.
 */
package com.dorlavik.moneys.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorlavik.moneys.R;
import com.github.clans.fab.FloatingActionButton;

public class MainActivity_ViewBinding implements Unbinder {
    /**
     * Must run on the UI thread once the layout has been inflated into source.
     */
    @UiThread
    public MainActivity_ViewBinding(MainActivity target, View source) {
        target.user_money = Utils.findRequiredViewAsType(source, R.id.user_money, "field 'user_money'", TextView.class);
        target.imageView_hot = Utils.findRequiredViewAsType(source, R.id.imageView_hot, "field 'imageView_hot'", ImageView.class);
        target.sign_button = Utils.findRequiredViewAsType(source, R.id.sign_button, "field 'sign_button'", ImageView.class);
        target.ad_survey = Utils.findRequiredViewAsType(source, R.id.ad_survey, "field 'ad_survey'", ImageView.class);
        target.ad_video = Utils.findRequiredViewAsType(source, R.id.ad_video, "field 'ad_video'", ImageView.class);
        target.setting_button = Utils.findRequiredViewAsType(source, R.id.setting_button, "field 'setting_button'", ImageView.class);
        target.icon_money = Utils.findRequiredViewAsType(source, R.id.icon_money, "field 'icon_money'", ImageView.class);
        target.ad1_button = Utils.findRequiredViewAsType(source, R.id.ad1_button, "field 'ad1_button'", ImageView.class);
        target.ad2_button = Utils.findRequiredViewAsType(source, R.id.ad2_button, "field 'ad2_button'", ImageView.class);
        target.banner_ad_container = Utils.findRequiredViewAsType(source, R.id.banner_ad_container, "field 'banner_ad_container'", RelativeLayout.class);
        target.ad3_button = Utils.findRequiredViewAsType(source, R.id.ad3_button, "field 'ad3_button'", ImageView.class);
        target.ad4_button = Utils.findRequiredViewAsType(source, R.id.ad4_button, "field 'ad4_button'", ImageView.class);
        target.task_offer1 = Utils.findRequiredViewAsType(source, R.id.task_offer1, "field 'task_offer1'", LinearLayout.class);
        target.task_self = Utils.findRequiredViewAsType(source, R.id.task_self, "field 'task_self'", RecyclerView.class);
        target.top_ad = Utils.findRequiredViewAsType(source, R.id.top_ad, "field 'top_ad'", RecyclerView.class);
        target.publish_ad = Utils.findRequiredViewAsType(source, R.id.publish_ad, "field 'publish_ad'", RecyclerView.class);
        target.new_h5_recyclerview = Utils.findRequiredViewAsType(source, R.id.new_h5_recyclerview, "field 'new_h5_recyclerview'", RecyclerView.class);
        // Lookups search only under source, so ids shared with other layouts, such as contact_way
        // (an EditText in CashActivity's binding) and bottom_recyclerview, resolve to this
        // layout's views with this binding's types.
        target.contact_way = Utils.findRequiredViewAsType(source, R.id.contact_way, "field 'contact_way'", LinearLayout.class);
        target.bottom_recyclerview = Utils.findRequiredViewAsType(source, R.id.bottom_recyclerview, "field 'bottom_recyclerview'", RecyclerView.class);
        target.friends_Share = Utils.findRequiredViewAsType(source, R.id.friends_Share, "field 'friends_Share'", Button.class);
        target.top_friends = Utils.findRequiredViewAsType(source, R.id.top_friends, "field 'top_friends'", LinearLayout.class);
        target.contact_button = Utils.findRequiredViewAsType(source, R.id.contact_button, "field 'contact_button'", ImageView.class);
        // The field fab comes from id fab_time1 and uses the clans FloatingActionButton class, so
        // a view of any other FloatingActionButton class fails the cast check.
        target.fab = Utils.findRequiredViewAsType(source, R.id.fab_time1, "field 'fab'", FloatingActionButton.class);
    }

    /**
     * unbind releases nothing; MainActivity keeps its view references.
     */
    @Override
    public void unbind() {
    }
}
