/*
 * Extends AdLoader to expose the tracking URLs of the last response it delivered and to fire them.
 * Both getters and both track methods read the inherited mLastDeliveredResponse, so nothing can be
 * tracked until a response has been delivered. The two flags last as long as the loader. Once
 * trackClick or trackImpression has fired, later responses delivered to the same instance get no
 * click or impression requests from it.
 */
package com.mopub.mobileads;

import android.content.Context;

import com.mopub.common.AdFormat;
import com.mopub.common.Preconditions;
import com.mopub.network.AdLoader;
import com.mopub.network.AdResponse;
import com.mopub.network.SingleImpression;
import com.mopub.network.TrackingRequest;

import java.util.Collections;
import java.util.List;

/**
 * A wrapper around AdLoader that makes it possible to access the client tracking urls provided by
 * a server ad response. Impression and click trackers are fired at most once each.
 */
class AdLoaderRewardedVideo extends AdLoader {
    /**
     * Set the first time trackImpression() fires impression trackers and never reset.
     */
    private boolean impressionTrackerFired = false;
    /**
     * Set the first time trackClick() fires click trackers and never reset.
     */
    private boolean clickTrackerFired = false;

    /**
     * Passes every argument to AdLoader unchanged; this class adds no state beyond the two flags.
     */
    AdLoaderRewardedVideo(
        final String adUnitId,
        final AdFormat adFormat,
        final String customerId,
        final Context context,
        final Listener listener) {
        super(adUnitId, adFormat, customerId, context, listener);
    }

    /**
     * Returns an empty list, never null, while no response has been delivered.
     */
    List<String> getClickUrls() {
        return (mLastDeliveredResponse != null) ? mLastDeliveredResponse.getClickTrackingUrls() : Collections.<String>emptyList();
    }

    List<String> getImpressionUrls() {
        return (mLastDeliveredResponse != null) ? mLastDeliveredResponse.getImpressionTrackingUrls() : Collections.<String>emptyList();
    }

    /**
     * Null until the base loader delivers a response.
     */
    AdResponse getLastDeliveredResponse() {
        return mLastDeliveredResponse;
    }

    void trackClick(final Context context) {
        Preconditions.checkNotNull(context);
        // The flag is set before the request, so repeat calls never fire again. While no response
        // has been delivered nothing fires and the flag stays false.
        if (mLastDeliveredResponse != null && !clickTrackerFired) {
            clickTrackerFired = true;
            // The response is non-null here, so getClickUrls returns the response's own list
            // rather than the empty fallback.
            TrackingRequest.makeTrackingHttpRequest(getClickUrls(), context);
        }
    }

    void trackImpression(final Context context) {
        Preconditions.checkNotNull(context);
        // Besides the tracker URLs, this sends one SingleImpression for the delivered response's
        // ad unit.
        if (mLastDeliveredResponse != null && !impressionTrackerFired) {
            impressionTrackerFired = true;
            TrackingRequest.makeTrackingHttpRequest(getImpressionUrls(), context);
            // The impression uses the ad unit id carried by the response, not the one given to the
            // constructor.
            String adUnitId = mLastDeliveredResponse.getAdUnitId();
            final SingleImpression impression = new SingleImpression(adUnitId, mLastDeliveredResponse.getImpressionData());
            impression.sendImpression();
        }
    }
}
