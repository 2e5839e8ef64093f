/*
 * Stand-in for the offer-wall screens of the outside wall SDKs (Tapjoy, IronSource, AdGate, ayeT),
 * none of which is served: a plain screen naming the wall and the user. It pays nothing; when it
 * closes, the SDK stand-in that opened it is told, as the SDK would tell the app.
 */
package offerwall;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

public class OutsideWallActivity extends Activity {
    private static Runnable onClose;

    /** Opens the screen; onClose (may be null) runs when it closes. */
    public static void open(Context context, String wall, String user, Runnable onClose) {
        OutsideWallActivity.onClose = onClose;
        Intent intent = new Intent(context, OutsideWallActivity.class)
                .putExtra("wall", wall).putExtra("user", user)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText(getIntent().getStringExtra("wall") + " offers for " + getIntent().getStringExtra("user"));
        setContentView(text);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Runnable close = onClose;
        onClose = null;
        if (close != null) {
            close.run();
        }
    }
}
