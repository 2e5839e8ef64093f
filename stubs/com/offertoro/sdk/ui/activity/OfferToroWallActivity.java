/*
 * Stand-in for the offer wall's screen (the outside SDK's, not served). start(...) opens it for an
 * app and user. It lists the app's offers from the wall server (SdkContext.baseUrl); an offer opens a
 * dialog whose button runs offer.wall.ui.AdIdClickListener and whose close runs DismissClickListener;
 * two buttons open the user-info screen and the missing-offer form.
 */
package com.offertoro.sdk.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import offer.task.BaseRequest;
import offer.wall.sdk.config.SdkContext;
import offer.wall.sdk.model.Offer;
import offer.wall.sdk.model.type.WallType;
import offer.wall.sdk.network.parser.JsonParser;
import offer.wall.sdk.ui.adapter.ProfileAdapter;
import offer.wall.ui.AdIdClickListener;
import offer.wall.ui.DismissClickListener;

public class OfferToroWallActivity extends Activity {
    public View progressView;
    public WallType wallType = WallType.SDK_WALL;
    public Dialog dialog;
    public ListView listView;
    public Button infoButton;
    public Button missingButton;

    /** Opens the wall for the app (its id and secret key) and the user. */
    public static void start(Activity activity, String appId, String secretKey, String userId) {
        SdkContext sdk = SdkContext.getInstance();
        sdk.appId = appId;
        sdk.secretKey = secretKey;
        sdk.userId = userId;
        activity.startActivity(new Intent(activity, OfferToroWallActivity.class));
    }

    /** The wall server's offers of the app for the user. */
    public static String offersUrl() {
        SdkContext sdk = SdkContext.getInstance();
        return Uri.parse(SdkContext.baseUrl + "offers").buildUpon().appendQueryParameter("app_id", sdk.appId)
                .appendQueryParameter("secret", sdk.secretKey).appendQueryParameter("user_id", sdk.userId).toString();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        infoButton = button(root, "My currency", v -> startActivity(new Intent(this, UserInfoActivity.class)));
        missingButton = button(root, "Missing offer?", v -> startActivity(new Intent(this, MissingActivity.class)));
        progressView = new ProgressBar(this);
        root.addView(progressView);
        listView = new ListView(this);
        root.addView(listView);
        setContentView(root);
        ProfileAdapter adapter = new ProfileAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> showOffer(adapter.getItem(position)));
        new Thread(() -> {
            try {
                String body = BaseRequest.executeGet(offersUrl());
                String currency = new JsonParser().parseCurrency(body);
                ArrayList<Offer> offers = new JsonParser().parseOffers(body);
                runOnUiThread(() -> {
                    adapter.currency = currency;
                    adapter.setOffers(offers);
                    progressView.setVisibility(View.GONE);
                });
            } catch (Exception e) {
                runOnUiThread(() -> {
                    progressView.setVisibility(View.GONE);
                    Toast.makeText(this, "Could not load the offers", Toast.LENGTH_SHORT).show();
                });
            }
        }).start();
    }

    private void showOffer(Offer offer) {
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        TextView name = new TextView(this);
        name.setText(offer.name);
        content.addView(name);
        button(content, "Get offer", new AdIdClickListener(this, offer.url)).setId(android.R.id.button1);
        button(content, "Close", new DismissClickListener(this)).setId(android.R.id.button2);
        dialog = new Dialog(this);
        dialog.setContentView(content);
        dialog.show();
    }

    private Button button(LinearLayout parent, String text, View.OnClickListener listener) {
        Button button = new Button(this);
        button.setText(text);
        button.setOnClickListener(listener);
        parent.addView(button);
        return button;
    }
}
