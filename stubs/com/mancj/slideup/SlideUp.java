/*
 * Stand-in for the SlideUp-Android library (com.mancj.slideup), which no registry here serves.
 * Written from this app's calls only: a slider built by SlideUpBuilder that takes its start state.
 */
package com.mancj.slideup;

import android.view.View;

public class SlideUp {

    public enum State {
        HIDDEN, SHOWED
    }

    public interface Listener {
        /**
         * onSlide gets how far the slider is hidden, from 0 (shown) to 100 (hidden), and
         * onVisibilityChanged the view's visibility after a change.
         */
        interface Events {
            void onSlide(float percent);

            void onVisibilityChanged(int visibility);
        }
    }

    private final View sliderView;
    private final Listener.Events[] listeners;

    SlideUp(View sliderView, Listener.Events[] listeners, State startState) {
        this.sliderView = sliderView;
        this.listeners = listeners;
        applyState(startState);
    }

    private void applyState(State state) {
        sliderView.setVisibility(state == State.HIDDEN ? View.GONE : View.VISIBLE);
        for (Listener.Events listener : listeners) {
            listener.onSlide(state == State.HIDDEN ? 100 : 0);
            listener.onVisibilityChanged(sliderView.getVisibility());
        }
    }
}
