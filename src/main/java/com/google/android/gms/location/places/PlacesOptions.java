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
    PlacesOptions(final Builder builder) {
        firstText = builder.firstText;
        secondText = builder.secondText;
        flags = builder.flags;
    }

    /**
     * A builder for {@link PlacesOptions}.
     */
    public static class Builder {
        // Never assigned, so built options always carry null texts and no flags.
        String firstText;
        String secondText;
        int flags = 0;

        /**
         * Creates a builder with no options set.
         */
        public Builder() {
        }

        /**
         * Builds the {@link PlacesOptions}.
         */
        public PlacesOptions build() {
            // Each call returns a new options object reading the builder's current fields.
            return new PlacesOptions(this);
        }
    }
}
