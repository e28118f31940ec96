/*
 * Turns tracker calls into Measurement Protocol hit strings, queues them and posts them from a
 * background thread. Each hit is the fixed baseParameters prefix, the hit type and its own pairs,
 * then a snapshot of the session parameters at that moment. Nothing is sent until setFrequency
 * schedules dispatch. Each run posts at most the 20 oldest hits, one per line, and drops them only
 * on a 2xx answer. The hit queue and session parameters are guarded by this instance's monitor,
 * while network I/O runs outside it.
 */
package com.zenmeren.analytics;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.zenmeren.commons.tracker.ITrackerProvider;

import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

/**
 * Google Analytics for one tracking id ("UA-..."), through the Measurement Protocol: events and
 * screens become hits that are queued and sent in batches every setFrequency seconds. Custom
 * dimensions, metrics and the user id set on the provider go with every later hit. The client id
 * is a random UUID kept in the app's preferences. Hits that could not be sent stay queued. The
 * collection endpoint is the setting "analytics.batch.url" (a system property); without it, hits
 * stay queued here.
 */
public class AnalyticsManager {

    private static final String BATCH_URL_SETTING = "analytics.batch.url";
    private static final int MAX_HITS_PER_BATCH = 20;

    /**
     * One daemon thread is shared by every instance, so dispatches never overlap and a pending
     * dispatch does not keep the process alive.
     */
    private static final ScheduledExecutorService DISPATCHER = Executors.newSingleThreadScheduledExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "analytics-dispatch");
            thread.setDaemon(true);
            return thread;
        }
    });

    private final String baseParameters;
    /**
     * A TreeMap appends parameters in key string order, e.g. cd1, cd10, cd2, cm1, uid.
     */
    private final Map<String, String> sessionParameters = new TreeMap<String, String>();
    /**
     * Oldest hit first; only dispatch removes hits, and only from the front.
     */
    private final List<String> hits = new ArrayList<String>();
    private ScheduledFuture<?> dispatch;
    private final ITrackerProvider trackerProvider = new GoogleAnalyticsTracker();

    public AnalyticsManager(Context context, String trackingId) {
        SharedPreferences preferences = context.getSharedPreferences("analytics", Context.MODE_PRIVATE);
        String clientId = preferences.getString("client_id", null);
        // The id is generated once and committed synchronously, so later launches reuse the same
        // client id.
        if (clientId == null) {
            clientId = UUID.randomUUID().toString();
            preferences.edit().putString("client_id", clientId).commit();
        }
        baseParameters = "v=1&tid=" + encode(trackingId) + "&cid=" + encode(clientId) + "&an=" + encode(context.getPackageName());
    }

    /**
     * Seconds between two dispatches; 0 or less stops dispatching.
     */
    public synchronized void setFrequency(int seconds) {
        // cancel(false) lets a dispatch that is already running finish; cancelling first keeps one
        // schedule per instance.
        if (dispatch != null) {
            dispatch.cancel(false);
            dispatch = null;
        }
        if (seconds > 0) {
            // Fixed delay: the first run comes after seconds, and each next one seconds after the
            // previous one finished, so a slow send pushes the next one back.
            dispatch = DISPATCHER.scheduleWithFixedDelay(new Runnable() {
                @Override
                public void run() {
                    dispatch();
                }
            }, seconds, seconds, TimeUnit.SECONDS);
        }
    }

    public ITrackerProvider getTrackerProvider() {
        return trackerProvider;
    }

    private synchronized void addHit(String type, String... parameters) {
        StringBuilder hit = new StringBuilder(baseParameters).append("&t=").append(type);
        // Parameters are name/value pairs. A null value drops its pair and an unpaired trailing
        // name is ignored, e.g. ("ec","video","el",null) adds only &ec=video.
        for (int i = 0; i + 1 < parameters.length; i += 2) {
            if (parameters[i + 1] != null) {
                hit.append('&').append(parameters[i]).append('=').append(encode(parameters[i + 1]));
            }
        }
        for (Map.Entry<String, String> entry : sessionParameters.entrySet()) {
            hit.append('&').append(entry.getKey()).append('=').append(encode(entry.getValue()));
        }
        hits.add(hit.toString());
    }

    private void dispatch() {
        List<String> batch;
        synchronized (this) {
            // Copies at most 20 hits under the lock, so the HTTP call does not block addHit, which
            // keeps appending behind them.
            batch = new ArrayList<String>(hits.subList(0, Math.min(MAX_HITS_PER_BATCH, hits.size())));
        }
        // The property is read on every run, so setting it later takes effect at the next
        // dispatch.
        String batchUrl = System.getProperty(BATCH_URL_SETTING);
        if (batch.isEmpty() || batchUrl == null) {
            return;
        }
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(batchUrl).openConnection();
            connection.setDoOutput(true);
            OutputStream out = connection.getOutputStream();
            out.write(TextUtils.join("\n", batch).getBytes("UTF-8"));
            out.close();
            // Any 2xx status counts as delivered; 200/100 and 204/100 both give 2.
            if (connection.getResponseCode() / 100 == 2) {
                synchronized (this) {
                    // The front still holds exactly the sent hits, since appends go to the end and
                    // only this method removes.
                    hits.subList(0, batch.size()).clear();
                }
            }
        } catch (Exception e) {
            // Not sent: the hits stay queued for the next dispatch.
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private class GoogleAnalyticsTracker implements ITrackerProvider {

        private String trackerName;

        @Override
        public void setUserId(String id) {
            setSessionParameter("uid", id);
        }

        @Override
        public void setMetric(Integer code, String value) {
            setSessionParameter("cm" + code, value);
        }

        @Override
        public void setDimension(Integer dimensionId, String value) {
            setSessionParameter("cd" + dimensionId, value);
        }

        @Override
        public void trackEvent(String category, String action, String label, Long value) {
            addHit("event", "ec", category, "ea", action, "el", label, "ev", value == null ? null : value.toString());
        }

        @Override
        public void trackScreen(String screen, String title) {
            // The screen name goes under cd and the title under dt; a null title is left out.
            addHit("screenview", "cd", screen, "dt", title);
        }

        @Override
        public String getTrackerName() {
            return trackerName;
        }

        @Override
        public void setTrackerName(String trackerName) {
            this.trackerName = trackerName;
        }
    }

    private synchronized void setSessionParameter(String name, String value) {
        // A null value removes the parameter, so hits added afterwards no longer carry it.
        if (value == null) {
            sessionParameters.remove(name);
        } else {
            sessionParameters.put(name, value);
        }
    }
}
