/*
 * Opens the wall for a user: the credentials are stored on the client singleton, which resets its
 * cached offers, then checked, and the wall activity is started from the caller.
 */
package kiwi.wall.offers;

import android.app.Activity;
import android.content.Intent;

public class WallLauncher {

	public static void launch(Activity fromActivity, String apiKey, String userId) {
		WallClient client = WallClient.getInstance().setCredentials(apiKey, userId);
		if (client.apiKey == null || client.apiKey.trim().length() == 0 || client.userId == null || client.userId.trim().length() == 0) {
			throw new IllegalStateException(String.format("Must init api key and user id (api key: %s, user: %s)", client.apiKey, client.userId));
		}
		Intent intent = new Intent(fromActivity, WallActivity.class);
		fromActivity.startActivity(intent);
	}
}
