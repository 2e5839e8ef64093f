package com.pollfish.internal.presentation.surveypanel;

import com.pollfish.builder.Position;

import n2.d;
import n2.r.b.e;
import n2.r.b.g_2;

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

        public Companion(e e) {
            this();
        }

        /**
         * Middle positions go to the same side as their top and bottom neighbours, so only the
         * horizontal half matters.
         */
        public PollfishSurveyPanelPosition fromIndicatorPosition(
                Position indicatorPosition) {
            g_2.e(indicatorPosition, "indicatorPosition");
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
            // Reached only for a Position value that none of the cases cover.
            throw new d();
        }
    }

    public static final Companion Companion = new Companion(null);
}
