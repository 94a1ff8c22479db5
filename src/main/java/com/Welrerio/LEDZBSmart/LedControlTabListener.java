package com.Welrerio.LEDZBSmart;

/* Head bar listener for the tab activity: closes the screen, switches power
 * and handles the clock button. */
final class LedControlTabListener implements com.Welrerio.LEDZBSmart.UserControl.HeadActionListener {

    final LEDControlTabFragmentActivityBase activity;

    LedControlTabListener(LEDControlTabFragmentActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public final void onMenuClicked() {
        // The head bar's menu button closes this screen.
        activity.getSelf().finish();
    }

    @Override
    public final void onPowerChanged(boolean isOff) {
        activity.sendPower(!isOff);
    }

    @Override
    public final void onClockClicked() {
        // The clock button opens the timer list of the lights on this screen.
        activity.self.openTimerList();
    }
}
