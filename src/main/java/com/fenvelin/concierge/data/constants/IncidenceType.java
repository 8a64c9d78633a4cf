/*
 * Five incidence kinds as consecutive int constants from 0 to 4, fit for switch labels or array
 * indexes.
 */
package com.fenvelin.concierge.data.constants;

public class IncidenceType {
    public static final int TYPE_POLICE = 0;
    public static final int TYPE_FIREMEN = 1;
    public static final int TYPE_MEDICAL = 2;
    public static final int TYPE_TRANSIT = 3;
    public static final int TYPE_POPULAR = 4;
}
