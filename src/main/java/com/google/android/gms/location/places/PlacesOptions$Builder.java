package com.google.android.gms.location.places;

/**
 * A builder for {@link PlacesOptions}.
 */
public class PlacesOptions$Builder {
    // Never assigned, so built options always carry null texts and no flags.
    String firstText;
    String secondText;
    int flags = 0;

    /**
     * Creates a builder with no options set.
     */
    public PlacesOptions$Builder() {
    }

    /**
     * Builds the {@link PlacesOptions}.
     */
    public PlacesOptions build() {
        // Each call returns a new options object reading the builder's current fields.
        return new PlacesOptions(this);
    }
}
