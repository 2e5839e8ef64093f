/*
 * Assigns SuggestionActivity's four EditText fields, the commit Button and the title from the
 * source view by id. The field button comes from the id commit, so renaming either side must keep
 * that pairing. Each lookup checks the view type and fails with the field's name if the id is
 * missing. unbind clears nothing.
 */
package com.dorlavik.moneys.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import com.dorlavik.moneys.R;
import butterknife.Unbinder;

import butterknife.internal.Utils;

public class SuggestionActivity_ViewBinding implements Unbinder {
    @UiThread
    public SuggestionActivity_ViewBinding(SuggestionActivity target, View source) {
        target.edit_suggestion = Utils.findRequiredViewAsType(source, R.id.edit_suggestion, "field 'edit_suggestion'", EditText.class);
        target.edit_name = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'edit_name'", EditText.class);
        target.edit_email = Utils.findRequiredViewAsType(source, R.id.edit_email, "field 'edit_email'", EditText.class);
        target.edit_phone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'edit_phone'", EditText.class);
        target.button = Utils.findRequiredViewAsType(source, R.id.commit, "field 'button'", Button.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
