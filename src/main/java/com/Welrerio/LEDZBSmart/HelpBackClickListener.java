package com.Welrerio.LEDZBSmart;

// Back button listener that closes the help detail screen
final class HelpBackClickListener implements android.view.View.OnClickListener {

    final HelpDetailActivity activity;

    HelpBackClickListener(HelpDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(android.view.View view) {
        // Just closes the help detail screen.
        activity.getSelf().finish();
    }
}
