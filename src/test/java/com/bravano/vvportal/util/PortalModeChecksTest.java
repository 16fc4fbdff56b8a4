/*
 * Checks that the PortalModeChecks predicates read portalType from the application's PortalInfo,
 * that the value checks test only their argument, and that the stored checks throw while
 * portalInfo is still null.
 */
package com.bravano.vvportal.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.bravano.vvportal.PortalInfo;
import com.bravano.vvportal.VVPApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PortalModeChecksTest {
    @Test
    public void checksReadTheStoredPortalType() {
        // Robolectric has already created VVPApplication, so instance is set, but portalInfo must
        // be assigned before any stored check runs.
        VVPApplication.instance.portalInfo = new PortalInfo();
        // Types 3 and 9 are included as well: each type must make exactly the checks it matches
        // true and all the others false.
        for (int type : new int[]{1, 2, 3, 4, 5, 9}) {
            VVPApplication.instance.portalInfo.portalType = type;
            assertEquals(type == 1, PortalModeChecks.isOne());
            assertEquals(type == 2, PortalModeChecks.isTwo());
            assertEquals(type == 4, PortalModeChecks.isFour());
            assertEquals(type == 5, PortalModeChecks.isFive());
            assertEquals(type == 9, PortalModeChecks.isNine());
            // Both combined checks must follow their two member types.
            assertEquals(type == 1 || type == 4, PortalModeChecks.isOneOrFour());
            assertEquals(type == 3 || type == 5, PortalModeChecks.isThreeOrFive());
        }
    }

    @Test
    public void valueChecksTestThePassedValue() {
        assertTrue(PortalModeChecks.isThree(3));
        assertFalse(PortalModeChecks.isThree(5));
        // The special code is the same literal that the migration tests expect as the app id.
        assertTrue(PortalModeChecks.isSpecialCode(1503992137));
        assertFalse(PortalModeChecks.isSpecialCode(3));
    }

    @Test
    public void checksThrowBeforePortalIsKnown() {
        // A new application's portalInfo is null, so reading portalType throws a
        // NullPointerException.
        assertThrows(NullPointerException.class, PortalModeChecks::isOne);
    }
}
