/*
 * Performs one discovery round as an AsyncTask. onPreExecute resets discovered and builds the
 * progress timer. The background step broadcasts the probe and waits on controller.lock.
 * onPostExecute records empty rounds in NotFoundStore and hands the map to the callback. Progress
 * ticks flow from ProgressTimerTask through reportProgress to onProgressUpdate.
 */
package com.Welrerio.LEDZBSmart.COMM;

import android.os.AsyncTask;

import com.Welrerio.LEDZBSmart.Common.NotFoundStore;
import com.app.wifi.WifiUtils;

import java.io.IOException;
import java.util.Date;
import java.util.Timer;

/**
 * Runs one broadcast round; once it is sent, blocks until the timer signals, the task is
 * cancelled, or 3 seconds pass.
 */
final class DiscoverTask extends AsyncTask {
    final DiscoverController controller;

    DiscoverTask(DiscoverController controller) {
        super();
        this.controller = controller;
    }

    private Boolean discover() {
        // The progress timer starts ticking every 100 ms before the send, so after a failed send
        // it keeps running until it cancels itself past 3 s.
        controller.timer.schedule(controller.timerTask, new Date(), 100L);
        String prefix = WifiUtils.getBroadcastAddress(controller.ipAddress);

        try {
            // The probe goes to the string from getBroadcastAddress with "255" appended, on port
            // 48899.
            String target = prefix + "255";
            controller.udpServer.socket.setBroadcast(true);
            UdpServer server = controller.udpServer;
            byte[] payload = "HF-A11ASSISTHREAD".getBytes();
            server.send(payload, target);
        } catch (IOException ex) {
            ex.printStackTrace();
            // No broadcast went out, so the round is not waited for and found nothing.
            return Boolean.FALSE;
        }

        Object lock = controller.lock;
        synchronized (lock) {
            try {
                // wait ends after 3000 ms even without a notify. DiscoverController.stop cancels
                // with interruption, which lands in this catch, and the round then returns null.
                controller.lock.wait(3000L);
            } catch (InterruptedException ex) {
                ex.printStackTrace();
            }

            return isCancelled() ? null : Boolean.valueOf(true);
        }
    }

    /**
     * publishProgress is protected in AsyncTask, so ProgressTimerTask, which is outside this
     * class, calls it through this wrapper.
     */
    final void reportProgress(Integer[] values) {
        publishProgress(values);
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        return discover();
    }

    @Override
    protected final void onCancelled() {
        super.onCancelled();
        Object lock = controller.lock;
        synchronized (lock) {
            controller.lock.notify();
        }
    }

    @Override
    protected final void onPostExecute(Object result) {
        super.onPostExecute(result);
        // An empty round whose broadcast went out counts towards recentlyNotFound when the last
        // empty round was under 50 s ago; otherwise the count restarts at 1.
        if (controller.discovered.size() == 0 && Boolean.TRUE.equals(result)) {
            NotFoundStore store = NotFoundStore.getInstance();
            long lastNotFound = store.getLastNotFoundTimeMillis();
            int recentlyNotFound = store.getRecentlyNotFound();
            if (System.currentTimeMillis() - lastNotFound < 50000L) {
                ++recentlyNotFound;
                store.setRecentlyNotFound(recentlyNotFound);
            } else {
                store.setRecentlyNotFound(1);
            }

            store.setLastNotFoundTimeMillis(System.currentTimeMillis());
        }

        if (controller.callback != null) {
            DiscoverCallback callback = controller.callback;
            // The callback receives the controller's own map, which the next round's onPreExecute
            // clears.
            callback.onFinished(controller.discovered);
        }

        // Clearing the reference keeps a later stop from cancelling a finished task.
        controller.discoverTask = null;
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        controller.discovered.clear();
        long startTime = System.currentTimeMillis();
        controller.timer = new Timer();
        controller.timerTask = new ProgressTimerTask(this, startTime);
    }

    @Override
    protected final void onProgressUpdate(Object[] values) {
        Integer[] progressValues = (Integer[]) values;
        super.onProgressUpdate(progressValues);
        int progress = progressValues[0];
        if (controller.callback != null) {
            DiscoverCallback callback = controller.callback;
            callback.onProgress(progress);
        }
    }
}
