package com.dorlavik.moneys.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.R;
import butterknife.Unbinder;

import v1.b.c;

/**
 * Binds the four form inputs, the submit button and the title; ids must match the suggestion
 * layout.
 */
public class SuggestionActivity_ViewBinding implements Unbinder {
    @UiThread
    public SuggestionActivity_ViewBinding(SuggestionActivity target, View source) {
        target.edit_suggestion = c.b(source, 2131362089, "field 'edit_suggestion'", EditText.class);
        target.edit_name = c.b(source, 2131362086, "field 'edit_name'", EditText.class);
        target.edit_email = c.b(source, 2131362085, "field 'edit_email'", EditText.class);
        target.edit_phone = c.b(source, 2131362087, "field 'edit_phone'", EditText.class);
        target.button = c.b(source, 2131362011, "field 'button'", Button.class);
        target.title = c.b(source, R.id.title, "field 'title'", TextView.class);
    }
}
