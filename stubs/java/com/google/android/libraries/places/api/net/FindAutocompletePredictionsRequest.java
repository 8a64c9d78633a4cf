/*
 * Keeps just the query, "" when unset or null, and the country, while the type filter and session
 * token are dropped.
 */
package com.google.android.libraries.places.api.net;

import com.google.android.libraries.places.api.model.AutocompleteSessionToken;
import com.google.android.libraries.places.api.model.TypeFilter;

/** Stand-in for the Places SDK's FindAutocompletePredictionsRequest. */
public final class FindAutocompletePredictionsRequest {
    private final String query;
    private final String country;

    private FindAutocompletePredictionsRequest(Builder b) {
        this.query = b.query;
        this.country = b.country;
    }

    public static Builder builder() {
        return new Builder();
    }

    public String getQuery() {
        return query;
    }

    public String getCountry() {
        return country;
    }

    public static final class Builder {
        private String query = "";
        private String country;

        public Builder setCountry(String country) {
            this.country = country;
            return this;
        }

        /** Geocoder answers with addresses only, which is what ADDRESS asks for. */
        public Builder setTypeFilter(TypeFilter typeFilter) {
            return this;
        }

        /** Sessions only group billing on Google's side; the Geocoder needs none. */
        public Builder setSessionToken(AutocompleteSessionToken token) {
            return this;
        }

        public Builder setQuery(String query) {
            this.query = query == null ? "" : query;
            return this;
        }

        public FindAutocompletePredictionsRequest build() {
            return new FindAutocompletePredictionsRequest(this);
        }
    }
}
