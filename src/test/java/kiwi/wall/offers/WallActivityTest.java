/*
 * Tests the offer list screen against a local WallServer; its URL replaces `WallClient.siteUrl`
 * before each test and the server is stopped afterwards. Most tests use `launch`, which opens the
 * wall the way the home screen does: `WallLauncher.launch` on a plain activity, then WallActivity
 * built from the intent that call started. `idleUntil` waits for page loads to finish. Tests read
 * and set fields of the `WallClient` singleton directly to check or steer which page it loads
 * next.
 */
package kiwi.wall.offers;

import static com.dorlavik.moneys.AppTestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.kiwiwall.sdk.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import kiwi.WallServer;

@RunWith(RobolectricTestRunner.class)
public class WallActivityTest {
    private WallServer server;

    @Before
    public void startServer() {
        server = WallServer.start();
        // Set before any launch so every request goes to the local server.
        WallClient.siteUrl = server.url();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Opens the wall for a partner as the home screen does, and shows the activity it starts. */
    private static WallActivity launch(String apiKey, String userId) {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        WallLauncher.launch(home, apiKey, userId);
        return Robolectric.buildActivity(WallActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
    }

    @Test
    public void showsTheFirstPageAndLoadsTheNextAtTheEnd() {
        WallActivity wall = launch("kw-key", "u42");
        RecyclerView list = wall.findViewById(R.id.container);
        // The first page has eight offers, and the test also waits until at least one row is laid
        // out.
        idleUntil(() -> list.getAdapter().getItemCount() == 8 && list.getChildCount() > 0);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Word Quest", ((TextView) row.findViewById(R.id.kiwi_item_title)).getText().toString());
        // The reward is shown with one decimal place followed by "coins".
        assertEquals("25.0 coins", ((TextView) row.findViewById(R.id.kiwi_item_action)).getText().toString());
        assertEquals(View.GONE, wall.findViewById(R.id.kiwi_wall_error_message).getVisibility());

        System.gc(); // the wall must still hear the reply after a collection
        // Scrolling to the last row (position 7) loads the next page, bringing the count to 12. A
        // null next-page URL afterwards means no further page is offered.
        list.scrollToPosition(7);
        idleUntil(() -> list.getAdapter().getItemCount() == 12);
        assertNull(WallClient.getInstance().nextPageUrl);
    }

    @Test
    public void aTapOnARowBeingRemovedIsDropped() {
        WallActivity wall = launch("kw-key", "u42");
        RecyclerView list = wall.findViewById(R.id.container);
        idleUntil(() -> list.getChildCount() > 0);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        ((OfferAdapter) list.getAdapter()).offers.remove(0);
        list.getAdapter().notifyItemRemoved(0);
        row.findViewById(R.id.kiwi_item_action).performClick();
        assertNull(shadowOf(wall).getNextStartedActivity());
    }

    @Test
    public void aWallWithNoOffersShowsTheEmptyMessageAgainOnRestart() {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        WallLauncher.launch(home, "kw-key", "u42");
        // Set after launching but before the activity is created, so the wall's first request asks
        // for page 9.
        WallClient.getInstance().nextPageUrl = server.url() + "/ajax-get-wall?page=9"; // a page with no offers
        ActivityController<WallActivity> wall = Robolectric.buildActivity(WallActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        TextView message = wall.get().findViewById(R.id.kiwi_wall_error_message);
        String empty = wall.get().getString(R.string.kiwi_message_empty);
        // Also waits for loading to end, so the first request is finished before the restart.
        idleUntil(() -> message.getText().toString().equals(empty) && !WallClient.getInstance().loading);
        // Clearing the text means the next wait can only pass if the restart sets the empty
        // message again.
        message.setText(null);
        wall.pause().stop().restart().start().resume();
        idleUntil(() -> message.getText().toString().equals(empty));
    }

    @Test
    public void aFailedRequestShowsTheNetworkMessage() {
        // The same message appears for a key the server refuses and for a server that cannot be
        // reached.
        String network = "Could not load offers. Please check your internet connection.";
        TextView refused = launch("unknown-key", "u42").findViewById(R.id.kiwi_wall_error_message);
        idleUntil(() -> refused.getText().toString().equals(network));

        // With the server stopped, the second launch cannot connect.
        server.stop();
        TextView unreachable = launch("kw-key", "u42").findViewById(R.id.kiwi_wall_error_message);
        idleUntil(() -> unreachable.getText().toString().equals(network));
    }

    @Test
    public void noCredentialsThrows() {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        // A blank key counts as missing: the call throws and no activity is started.
        assertThrows(IllegalStateException.class, () -> WallLauncher.launch(home, " ", "u42"));
        assertNull(shadowOf(home).getNextStartedActivity());
        // started again without them (a new process, nothing saved), the wall refuses too
        assertThrows(IllegalStateException.class, () -> Robolectric.buildActivity(WallActivity.class).create());
        // but it takes them back from its saved state
        Bundle saved = new Bundle();
        saved.putString("api_key", "kw-key");
        saved.putString("user_id", "u42");
        // `create(saved)` reads the credentials back from the "api_key" and "user_id" entries of
        // the bundle.
        Robolectric.buildActivity(WallActivity.class).create(saved);
        assertEquals("kw-key", WallClient.getInstance().apiKey);
    }
}
