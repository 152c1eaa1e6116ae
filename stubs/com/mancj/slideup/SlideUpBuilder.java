/*
 * Stand-in for the SlideUp-Android library's builder (com.mancj.slideup). The app builds its slider
 * hidden with gestures off, so gravity, logging, gestures and the drag source are accepted but
 * drive nothing here.
 */
package com.mancj.slideup;

import android.view.View;

public class SlideUpBuilder {

    private final View sliderView;
    private SlideUp.Listener.Events[] listeners = new SlideUp.Listener.Events[0];
    private SlideUp.State startState = SlideUp.State.HIDDEN;

    public SlideUpBuilder(View sliderView) {
        this.sliderView = sliderView;
    }

    public SlideUpBuilder withListeners(SlideUp.Listener.Events... listeners) {
        this.listeners = listeners;
        return this;
    }

    public SlideUpBuilder withStartGravity(int gravity) {
        return this;
    }

    public SlideUpBuilder withLoggingEnabled(boolean enabled) {
        return this;
    }

    public SlideUpBuilder withStartState(SlideUp.State startState) {
        this.startState = startState;
        return this;
    }

    public SlideUpBuilder withGesturesEnabled(boolean enabled) {
        return this;
    }

    public SlideUpBuilder withSlideFromOtherView(View view) {
        return this;
    }

    /**
     * Applies the start state to the view and reports it to the listeners.
     */
    public SlideUp build() {
        return new SlideUp(sliderView, listeners, startState);
    }
}
