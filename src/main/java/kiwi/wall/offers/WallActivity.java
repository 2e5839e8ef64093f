/*
 * Shows the offer wall after checking that the client singleton has credentials, restoring them
 * from saved state if needed. Menu items and offer taps open pages in a browser through one URL
 * builder. Each start clears the list and attaches a callback, which makes the client either fetch
 * the first page or replay cached offers. Callbacks then switch between a message view and the
 * list. The callback is detached on pause, so results arriving while paused are dropped.
 */
package kiwi.wall.offers;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kiwiwall.sdk.R;

import java.util.List;

public class WallActivity extends AppCompatActivity {

    /**
     * Bundle keys under which the credentials survive recreation of the activity.
     */
    private static final String STATE_KEY_API = "api_key";
    private static final String STATE_KEY_USER_ID = "user_id";

    private TextView mMessageContainer;
    private RecyclerView mRecyclerView;
    private OfferAdapter mAdapter;
    // WallClient holds its listener weakly: this field keeps it alive while the wall is open
    private OffersCallback mOffersCallback;

    /**
     * Both values must be non-null and contain a non-whitespace character.
     */
    private boolean clientIsInitialize(WallClient client) {
        return client.apiKey != null && client.apiKey.trim().length() > 0
                && client.userId != null && client.userId.trim().length() > 0;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // try to fetch the values from a client that has already been initialized somehow
        WallClient client = WallClient.getInstance();
        // If the singleton comes back empty, the credentials saved by onSaveInstanceState are put
        // back, and that also resets the client to fetch from the first page.
        boolean initialize = true;
        if (!clientIsInitialize(client)) {
            Log.i("Kiwi Client", "client still not ready, trying to reload required values from cache");
            if (savedInstanceState != null) {
                Log.i("Kiwi Client", "cache exist");
                client.setCredentials(savedInstanceState.getString(STATE_KEY_API, null), savedInstanceState.getString(STATE_KEY_USER_ID, null));
                initialize = clientIsInitialize(client);
            } else {
                initialize = false;
            }
        }
        // Without credentials nothing can load, so the screen fails at once and shows both values
        // in the message.
        if (!initialize) {
            throw new IllegalStateException(String.format("api key and user id are not initialized (api key: %s, user: %s)", client.apiKey, client.userId));
        }

        setContentView(R.layout.kiwi_wall);

        Toolbar toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setTitle(R.string.kiwi_wall_title);
                actionBar.setDisplayUseLogoEnabled(false);
                actionBar.setDisplayShowTitleEnabled(true);
                actionBar.setDisplayHomeAsUpEnabled(true);
            }
            // custom color the items
            toolbar.setTitleTextColor(Color.WHITE);
            // Tinting is best effort: any exception while recolouring the navigation and overflow
            // icons is swallowed so the screen still opens.
            try {
                for (int i = 0; i < toolbar.getChildCount(); i++) {
                    final View v = toolbar.getChildAt(i);
                    if (v instanceof ImageButton) {
                        ((ImageButton)v).getDrawable().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
                    }
                }
                if (toolbar.getOverflowIcon() != null) {
                    toolbar.getOverflowIcon().setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
                }
            } catch (Throwable e) {}
        }
        mRecyclerView = findViewById(R.id.container);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        RecyclerView.ItemDecoration itemDecoration = new OfferSpacingDecoration(getResources(), 10, 20);
        mRecyclerView.addItemDecoration(itemDecoration);

        mAdapter = new OfferAdapter(new OfferActionListener() {
            @Override
            public void openUrlExternally(String link) {
                WallActivity.this.openUrlExternally(link);
            }
        });
        mRecyclerView.setAdapter(mAdapter);

        mMessageContainer = findViewById(R.id.kiwi_wall_error_message);

        setMessage(R.string.kiwi_message_loading);
    }

    final void openUrlExternally(String link) {
        // The link is appended to the site address before its placeholders are filled, so
        // "/wall-support/{$API_KEY}/{$USER_ID}" with key k1 and user u9 becomes the site address
        // plus "/wall-support/k1/u9"; offer links get the same substitution.
        String url = WallClient.siteUrl + "{$LINK}";
        url = url.replace("{$LINK}", link);
        url = url.replace("{$API_KEY}", WallClient.getInstance().apiKey);
        url = url.replace("{$USER_ID}", WallClient.getInstance().userId);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        startActivity(intent);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.clear();
        getMenuInflater().inflate(R.menu.kiwi_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (android.R.id.home == itemId) {
            onBackPressed();
            return true;
        } else if (R.id.kiwi_wall_tc == itemId) {
            openUrlExternally("/wall-terms-and-conditions/{$API_KEY}/{$USER_ID}");
            return true;
        } else if (R.id.kiwi_wall_privacy == itemId) {
            openUrlExternally("/wall-privacy-policy/{$API_KEY}/{$USER_ID}");
            return true;
        } else if (R.id.kiwi_wall_support == itemId) {
            openUrlExternally("/wall-support/{$API_KEY}/{$USER_ID}");
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Passing null leaves the client with an empty weak reference, so responses arriving while
        // paused reach no one until onStart attaches a new callback.
        WallClient.getInstance().attachListener(null);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // try to keep values in a safe place in case we loose the activity
        // this should help to recover the client if it's needed
        WallClient client = WallClient.getInstance();
        // Saved so that onCreate can restore them if the singleton is gone when the activity is
        // recreated.
        outState.putString(STATE_KEY_API, client.apiKey);
        outState.putString(STATE_KEY_USER_ID, client.userId);
        Log.i("Kiwi Client", "saving values to saved instance state");
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Cleared first because attaching may replay every cached offer as new, which would
        // otherwise duplicate the rows kept from before.
        mAdapter.offers.clear();
        mAdapter.notifyDataSetChanged();

        WallClient.getInstance().attachListener(mOffersCallback = new OffersCallback() {

            // Runs on an HTTP worker thread for network results or on the main thread for a
            // replay, so every view change goes through runOnUiThread.
            public void onOffersLoaded(final List<Offer> totalOffers, final List<Offer> newOffers, final String currency, int errorCode) {
                // A null total means no successful response yet, and an empty one means a response
                // without offers. A failure after earlier pages passes null new offers, which
                // leaves the list as it is.
                if (totalOffers == null) {
                    setMessage(R.string.kiwi_message_network);
                } else if (totalOffers.size() == 0) {
                    setMessage(R.string.kiwi_message_empty);
                } else if (newOffers != null) {
                    hideMessage();
                    runOnUiThread(new Runnable() {

                        public void run() {
                            // The template arrives with each batch and is set before the insert so
                            // the new rows bind with it.
                            mAdapter.amountTemplate = currency;
                            // Inserting at the old size, e.g. 20 rows plus 10 new gives positions
                            // 20 to 29, animates only the new rows.
                            int position = mAdapter.offers.size();
                            mAdapter.offers.addAll(newOffers);
                            mAdapter.notifyItemRangeInserted(position, newOffers.size());
                        }
                    });
                }
            }
        });
    }

    private void hideMessage() {
        runOnUiThread(new Runnable() {
            public void run() {
                mRecyclerView.setVisibility(View.VISIBLE);
                mMessageContainer.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Message and list are exclusive: showing a message hides the list, and hideMessage reverses
     * that.
     */
    private void setMessage(final int message) {
        runOnUiThread(new Runnable() {
            public void run() {
                mRecyclerView.setVisibility(View.GONE);
                mMessageContainer.setVisibility(View.VISIBLE);
                mMessageContainer.setText(message);
            }
        });
    }

}
