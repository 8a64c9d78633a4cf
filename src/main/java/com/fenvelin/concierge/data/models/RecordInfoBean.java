/*
 * Declares an empty class with no fields, methods or behavior.
 */
package com.fenvelin.concierge.data.models;

public class RecordInfoBean {
}
