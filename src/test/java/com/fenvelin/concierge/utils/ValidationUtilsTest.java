/*
 * Checks isValidEmail on a complete address, on one cut off after the @, and on the empty string,
 * expecting only the first to pass.
 */
package com.fenvelin.concierge.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ValidationUtilsTest {

    @Test
    public void emailRuleAcceptsAddressesAndRejectsTheRest() {
        assertTrue(ValidationUtils.isValidEmail("ana.lopez@correo.mx"));
        assertFalse(ValidationUtils.isValidEmail("ana.lopez@"));
        assertFalse(ValidationUtils.isValidEmail(""));
    }
}
