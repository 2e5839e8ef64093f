/*
 * Inflates a media layout into this frame and keeps references to its image view, video view,
 * video container, sound button and click view. The sound button and the click view share one
 * listener, which reads muteState and passes the result through the static applyMute to the
 * private setVideoMuted.
 */
package ly.persona.sdk;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.annotation.NonNull;

import ad.data.Flag;

import com.dorlavik.moneys.R;

public final class MediaView extends FrameLayout {

    /**
     * Read by muteClickListener, where enabled decides the next mute value; a tap passes true when
     * enabled is false.
     */
    public Flag muteState = new Flag();

    public VideoView videoView;
    public ImageView imageView;
    public View videoContainer;
    public ImageView soundButton;
    public View clickView;

    public MediaView(@NonNull Context context) {
        this(context, null);
    }

    public MediaView(@NonNull Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The shorter constructors delegate here with null attributes and style 0. Inflating with
     * attach set to true returns this view as root, so the lookups search the inflated children.
     */
    public MediaView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View root = LayoutInflater.from(getContext()).inflate(R.layout.pn_media_layout, this, true);
        imageView = root.findViewById(R.id.pn_media_image_view);
        videoView = root.findViewById(R.id.pn_media_video_view);
        videoContainer = root.findViewById(R.id.pn_video_container);
        soundButton = root.findViewById(R.id.pn_media_sound_button);
        clickView = root.findViewById(R.id.pn_video_click_view);

        soundButton.setOnClickListener(muteClickListener);
        clickView.setOnClickListener(muteClickListener);
    }

    public ImageView getImageView() {
        return imageView;
    }

    public VideoView getVideoView() {
        return videoView;
    }

    private void setVideoMuted(boolean muted) {

    }

    public View.OnClickListener muteClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The new mute value is the inverse of muteState.enabled; this listener does not update
            // muteState itself.
            applyMute(MediaView.this, !muteState.enabled);
        }
    };

    /**
     * Being public and static, it lets outside code reach the private setVideoMuted of a given
     * view.
     */
    public static void applyMute(MediaView view, boolean muted) {
        view.setVideoMuted(muted);
    }

    public final void setVideoListener(VideoListener videoListener) {

    }

    public interface VideoListener {

    }
}
