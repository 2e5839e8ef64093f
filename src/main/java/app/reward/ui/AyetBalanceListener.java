/*
 * Receives user balance callbacks from the publisher SDK and ignores every one of them, including
 * a failed initialization.
 */
package app.reward.ui;

import com.ayetstudios.publishersdk.interfaces.UserBalanceCallback;
import com.ayetstudios.publishersdk.messages.SdkUserBalance;

public final class AyetBalanceListener implements UserBalanceCallback {
    @Override
    public void userBalanceChanged(SdkUserBalance balance) {
    }

    @Override
    public void initializationFailed() {
    }

    @Override public void userBalanceInitialized(SdkUserBalance balance) {

    }
}
