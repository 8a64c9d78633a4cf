/*
 * Holds an immutable api name and version pair, built through the chainable Builder.
 */
package c.k.c.a.e.network;

public class ApiInfo {

    public final String apiName;
    public final String apiVersion;

    /**
     * Uses an empty Builder, so both fields are null.
     */
    public ApiInfo() {
        this(new Builder());
    }

    /**
     * Copies the builder's current values, so later builder changes do not affect this instance.
     */
    public ApiInfo(Builder builder) {
        apiName = builder.apiName;
        apiVersion = builder.apiVersion;
    }

    public static final class Builder{
        public String apiName;
        public String apiVersion;

        /**
         * Each setter returns the builder so calls can be chained before build().
         */
        public Builder setApiName(String apiName) {
            this.apiName = apiName;
            return this;
        }

        public ApiInfo build(){
            return new ApiInfo(this);
        }

        public Builder setApiVersion(String apiVersion) {
            this.apiVersion = apiVersion;
            return this;
        }
    }
}
