/*
 * Maps the six indicator Position values to the side of the screen for the survey panel. Any
 * left-column position gives LEFT (value 0), and any right-column position gives RIGHT (value 1).
 * The static method delegates to the Companion singleton. A null argument fails the not-null check
 * before the switch.
 */
package com.pollfish.internal.presentation.surveypanel;

import com.pollfish.builder.Position;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

public enum PollfishSurveyPanelPosition {

    LEFT(0),
    RIGHT(1);

    private final int value;

    public int getValue() {
        return value;
    }

    PollfishSurveyPanelPosition(int value) {
        this.value = value;
    }

    public static final class Companion {
        private Companion() {
        }

        public PollfishSurveyPanelPosition fromIndicatorPosition(
                Position indicatorPosition) {
            Intrinsics.checkNotNullParameter(indicatorPosition, "indicatorPosition");
            // Example: MIDDLE_RIGHT falls through the right-side cases and returns RIGHT, whose
            // getValue is 1.
            switch (indicatorPosition) {
                case TOP_LEFT:
                case MIDDLE_LEFT:
                case BOTTOM_LEFT:
                    return LEFT;
                case TOP_RIGHT:
                case MIDDLE_RIGHT:
                case BOTTOM_RIGHT:
                    return RIGHT;
            }
            // Reached for any Position constant not listed in the cases above.
            throw new NoWhenBranchMatchedException();
        }
    }

    public static final Companion Companion = new Companion();

    public static PollfishSurveyPanelPosition fromIndicatorPosition(Position indicatorPosition) {
        return Companion.fromIndicatorPosition(indicatorPosition);
    }
}
