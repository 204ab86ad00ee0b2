package com.google.android.gms.location.places;

import com.google.android.gms.common.api.Api;

/**
 * PlacesOptions holds the optional parameters of the Places API.
 */
public final class PlacesOptions implements Api.ApiOptions.Optional {
    public final String firstText;
    public final String secondText;
    public final int flags;

    /**
     * Package-private, so options come from the builder; the final fields keep the copied values
     * fixed afterward.
     */
    PlacesOptions(final PlacesOptions$Builder builder) {
        firstText = builder.firstText;
        secondText = builder.secondText;
        flags = builder.flags;
    }
}
