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
class h0_2 extends AdLoader {
    /**
     * Set the first time n() fires impression trackers and never reset.
     */
    private boolean m = false;
    /**
     * Set the first time m() fires click trackers and never reset.
     */
    private boolean n = false;

    h0_2(
        final String adUnitId,
        final AdFormat adFormat,
        final String customerId,
        final Context context,
        final Listener listener) {
        super(adUnitId, adFormat, customerId, context, listener);
    }

    /**
     * Returns an empty list, never null, while g is null.
     */
    List<String> j() {
        return (this.g != null) ? this.g.getClickTrackingUrls() : Collections.<String>emptyList();
    }

    List<String> k() {
        return (this.g != null) ? this.g.getImpressionTrackingUrls() : Collections.<String>emptyList();
    }

    AdResponse l() {
        return this.g;
    }

    void m(final Context context) {
        Preconditions.checkNotNull(context);
        // The flag is set before the request, so repeat calls never fire again. While g is null
        // nothing fires and the flag stays false.
        if (this.g != null && !this.n) {
            this.n = true;
            TrackingRequest.makeTrackingHttpRequest(j(), context);
        }
    }

    void n(final Context context) {
        Preconditions.checkNotNull(context);
        // Besides the tracker URLs, this sends one SingleImpression for g's ad unit.
        if (this.g != null && !this.m) {
            this.m = true;
            TrackingRequest.makeTrackingHttpRequest(k(), context);
            String adUnitId = this.g.getAdUnitId();
            final SingleImpression impression = new SingleImpression(adUnitId, this.g.getImpressionData());
            impression.sendImpression();
        }
    }
}
