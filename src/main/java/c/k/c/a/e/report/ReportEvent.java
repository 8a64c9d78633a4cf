/*
 * Plain holder for the timing report of one call, read by the ReportSinks. Each field is public
 * and also has its own setter, and nothing checks or derives values, so what a sink reads is
 * exactly what was last set.
 */
package c.k.c.a.e.report;

/**
 * Timing report of one call, handed to the ReportSinks; durations are decimal milliseconds.
 */
public class ReportEvent {
    public String apiName;
    public String apiVersion;
    /**
     * Durations are kept as text, so a sink must parse them to compute with them, for example
     * "12.5" for twelve and a half milliseconds.
     */
    public String callDuration;
    public String totalDuration;
    public String dnsDuration;
    public String connectDuration;
    public String secureDuration;
    public boolean httpDnsEnabled;
    public boolean plain;
    public boolean success;
    public String ip;
    public String failureMessage;

    public void setApiName(String apiName) {
        this.apiName = apiName;
    }

    public void setApiVersion(String apiVersion) {
        this.apiVersion = apiVersion;
    }

    public void setCallDuration(String callDuration) {
        this.callDuration = callDuration;
    }

    public void setTotalDuration(String totalDuration) {
        this.totalDuration = totalDuration;
    }

    public void setDnsDuration(String dnsDuration) {
        this.dnsDuration = dnsDuration;
    }

    public void setConnectDuration(String connectDuration) {
        this.connectDuration = connectDuration;
    }

    public void setSecureDuration(String secureDuration) {
        this.secureDuration = secureDuration;
    }

    public void setHttpDnsEnabled(boolean httpDnsEnabled) {
        this.httpDnsEnabled = httpDnsEnabled;
    }

    public void setPlain(boolean plain) {
        this.plain = plain;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setFailureMessage(String failureMessage) {
        this.failureMessage = failureMessage;
    }
}
