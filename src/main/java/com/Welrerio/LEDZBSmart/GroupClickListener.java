package com.Welrerio.LEDZBSmart;

// Group click listener of the device list; passes the clicked position on to the adapter
final class GroupClickListener implements android.widget.ExpandableListView.OnGroupClickListener {

    final DeviceListActivity activity;

    GroupClickListener(DeviceListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onGroupClick(android.widget.ExpandableListView parent, android.view.View clickedView, int position, long id) {
        activity.self.adapter.getGroupItem(position);
        // Returning false leaves expanding and collapsing to the ExpandableListView's default
        // handling.
        return false;
    }
}
