/*
 * Fills KeepActivity's title text and list fields by id; a missing or mistyped view throws an
 * IllegalStateException naming the field.
 */
package com.dorlavik.moneys.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorlavik.moneys.R;

public class KeepActivity_ViewBinding implements Unbinder {
    @UiThread
    public KeepActivity_ViewBinding(KeepActivity target, View source) {
        // The field textView is read from id title.
        target.textView = Utils.findRequiredViewAsType(source, R.id.title, "field 'textView'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
    }
}
