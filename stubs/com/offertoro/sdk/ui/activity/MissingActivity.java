/*
 * Stand-in for the wall's missing-offer form (the outside SDK's, not served): the offer id, the
 * request and the response, screenshots attached through Universal Image Loader with
 * offer.wall.ui.ImageLoadListener (a tap removes one through RemoveViewListener), and a submit through
 * offer.task.OfferSubmitTask whose result is shown in a toast.
 */
package com.offertoro.sdk.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.offertoro.sdk.ui.view.AttachedImageView;

import offer.task.OfferSubmitTask;
import offer.wall.sdk.model.type.WallType;
import offer.wall.sdk.tracking.Tracker;
import offer.wall.ui.ImageLoadListener;
import offer.wall.ui.RemoveViewListener;

public class MissingActivity extends Activity implements Tracker.SubmitHandler {
    public ViewGroup attachmentsLayout;
    public View submitButton;
    public View attachButton;
    public EditText offerIdView;
    public EditText requestView;
    public EditText responseView;

    /** A claim needs the offer's id and at least one screenshot. */
    public static boolean canSubmit(MissingActivity activity) {
        return activity.offerIdView.getText().toString().trim().length() > 0
                && activity.attachmentsLayout.getChildCount() > 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        offerIdView = field(root, "Offer id");
        requestView = field(root, "What did you do?");
        responseView = field(root, "What happened?");
        attachmentsLayout = new LinearLayout(this);
        root.addView(attachmentsLayout);
        attachButton = button(root, "Attach a screenshot");
        attachButton.setOnClickListener(v -> startActivityForResult(
                new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), 1));
        submitButton = button(root, "Send");
        submitButton.setEnabled(false);
        submitButton.setOnClickListener(v -> submit());
        offerIdView.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            public void afterTextChanged(Editable s) {
                submitButton.setEnabled(canSubmit(MissingActivity.this));
            }
        });
        setContentView(root);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null && data.getData() != null) {
            AttachedImageView view = new AttachedImageView(this);
            view.setOnClickListener(v -> v.animate().alpha(0).setListener(new RemoveViewListener(this, view)));
            ImageLoader.getInstance().displayImage(data.getData().toString(), view, new ImageLoadListener(this, view));
        }
    }

    private void submit() {
        OfferSubmitTask submit = new OfferSubmitTask();
        submit.wallType = WallType.SDK_WALL;
        submit.offerId = offerIdView.getText().toString().trim();
        submit.request = requestView.getText().toString();
        submit.response = responseView.getText().toString();
        submit.new SubmitTask(this) {
            @Override
            public void onPostExecute(SubmitResult result) {
                super.onPostExecute(result);
                String text = result.error == null ? result.status : result.error.getMessage();
                Toast.makeText(MissingActivity.this, text, Toast.LENGTH_LONG).show();
            }
        }.execute();
    }

    private EditText field(LinearLayout parent, String hint) {
        EditText field = new EditText(this);
        field.setHint(hint);
        parent.addView(field);
        return field;
    }

    private Button button(LinearLayout parent, String text) {
        Button button = new Button(this);
        button.setText(text);
        parent.addView(button);
        return button;
    }
}
