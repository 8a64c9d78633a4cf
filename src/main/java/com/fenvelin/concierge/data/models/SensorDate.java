/*
 * Declares an empty model type with no fields or behavior.
 */
package com.fenvelin.concierge.data.models;

public class SensorDate {

}
