/*
 * Inflates a fixed layout into this RelativeLayout and keeps references to its text, image, media,
 * rating, button and privacy-policy sub-views, so code working through NativeAdLayout can fill
 * them in. Getters return those references.
 */
package ly.persona.sdk;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ads.client.core.NativeAdLayout;
import ads.client.core.model.NativeAdConfig;

import com.dorlavik.moneys.R;

public class NativeAdView extends RelativeLayout implements NativeAdLayout {

    public TextView titleTextView;
    public TextView descriptionTextView;
    public TextView appDeveloperTextView;
    public ImageView iconImageView;
    public MediaView mediaView;
    public View callToActionView;
    public TextView reviewsTextView;
    public RatingBar ratingBar;
    public View privacyPolicyView;

    public NativeAdView(Context context) {
        // The one- and two-argument constructors pass null attributes and style 0 down to the
        // three-argument one, so inflation and lookups happen in a single place.
        this(context, null);
    }

    public NativeAdView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NativeAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // With attachToRoot set to true, the inflated views become children of this view and the
        // returned view is this view itself, so the lookups below search its own children.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.pn_ad_view_layout, this, true);

        // findViewById returns null for an id the layout lacks, in which case the matching field
        // and getter yield null.
        titleTextView = view.findViewById(R.id.pn_title);
        descriptionTextView = view.findViewById(R.id.pn_description);
        appDeveloperTextView = view.findViewById(R.id.pn_app_developer);
        iconImageView = view.findViewById(R.id.pn_icon);
        mediaView = view.findViewById(R.id.pn_media_view);
        callToActionView = view.findViewById(R.id.pn_button);
        reviewsTextView = view.findViewById(R.id.pn_reviews);
        ratingBar = view.findViewById(R.id.pn_rating_bar);
        privacyPolicyView = view.findViewById(R.id.pn_privacy_policy);
    }

    public TextView getTitleTextView() {
        return titleTextView;
    }

    public TextView getDescriptionTextView() {
        return descriptionTextView;
    }

    public TextView getAppDeveloperTextView() {
        return appDeveloperTextView;
    }

    public ImageView getIconImageView() {
        return iconImageView;
    }

    public MediaView getMediaView() {
        return mediaView;
    }

    public View getCallToActionView() {
        return callToActionView;
    }

    public TextView getReviewsTextView() {
        return reviewsTextView;
    }

    public RatingBar getRatingBar() {
        return ratingBar;
    }

    /**
     * Returns the inherited defaultConfig; this class stores no config of its own.
     */
    public NativeAdConfig getNativeAdConfig() {
        return defaultConfig;
    }

    public View getPrivacyPolicyView() {
        return privacyPolicyView;
    }
}
