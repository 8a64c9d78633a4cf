/*
 * Maps a search reply shaped as hits.hits[]._source, the layout Elasticsearch uses, into nested
 * classes. Each stored record is reached as getHits().getHits().get(i).get_source(). Each Source
 * carries an incident id, a user id, a latitude, a longitude and a timestamp string.
 */
package com.fenvelin.concierge.api.models.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ElasticHistoricResponse {

    @Expose
    @SerializedName("hits")
    private Hits hits;

    public Hits getHits() {
        return hits;
    }

    public static class Source {
        @Expose
        @SerializedName("IdIncident")
        private String IdIncident;

        @Expose
        @SerializedName("IdUser")
        private int IdUser;

        @Expose
        @SerializedName("lat")
        private double lat;

        @Expose
        @SerializedName("lng")
        private double lng;

        /**
         * The timestamp stays the raw string from the JSON, and nothing here parses it.
         */
        @Expose
        @SerializedName("timestamp")
        private String timestamp;

        public String getIdIncident() {
            return IdIncident;
        }

        public int getIdUser() {
            return IdUser;
        }

        public double getLat() {
            return lat;
        }

        public double getLng() {
            return lng;
        }

        public String getTimestamp() {
            return timestamp;
        }

        /**
         * The assignment needs no "this." because the field name starts with a capital letter and
         * so differs from the parameter.
         */
        public void setIdIncident(String idIncident) {
            IdIncident = idIncident;
        }

        public void setIdUser(int idUser) {
            IdUser = idUser;
        }

        public void setLat(double lat) {
            this.lat = lat;
        }

        public void setLng(double lng) {
            this.lng = lng;
        }

        public void setTimestamp(String timestamp) {
            this.timestamp = timestamp;
        }
    }

    public static class Hit {
        @Expose
        @SerializedName("_source")
        private Source _source;

        public Source get_source() {
            return _source;
        }

        public void set_source(Source _source) {
            this._source = _source;
        }
    }

    /**
     * Holds the outer "hits" object that wraps the inner "hits" array. Either level is null when
     * its key is missing, so each step of the chain can return null.
     */
    public static class Hits {
        @Expose
        @SerializedName("hits")
        private ArrayList<Hit> hits;

        public ArrayList<Hit> getHits() {
            return hits;
        }
    }
}
