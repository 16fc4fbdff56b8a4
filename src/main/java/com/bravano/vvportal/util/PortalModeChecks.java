/*
 * Static predicates compare a portal type code with fixed integers; most read the current value
 * from the application singleton's portalInfo.portalType, while isThree and isSpecialCode test a
 * caller-supplied value.
 */
package com.bravano.vvportal.util;

import com.bravano.vvportal.VVPApplication;

public class PortalModeChecks {

    public static boolean isThreeOrFive() {
        // VVPApplication.instance and its portalInfo must be set before any call, or this
        // dereference throws NullPointerException.
        int portalType = VVPApplication.instance.portalInfo.portalType;
        return portalType == 3 || portalType == 5;
    }

    /**
     * Tests its argument, not the singleton's current type.
     */
    public static boolean isThree(int portal) {
        return portal == 3;
    }

    public static boolean isOne() {
        return VVPApplication.instance.portalInfo.portalType == 1;
    }

    public static boolean isSpecialCode(int portal) {
        return portal == 1503992137;
    }

    public static boolean isTwo() {
        return VVPApplication.instance.portalInfo.portalType == 2;
    }

    public static boolean isFour() {
        return VVPApplication.instance.portalInfo.portalType == 4;
    }

    public static boolean isFive() {
        return VVPApplication.instance.portalInfo.portalType == 5;
    }

    public static boolean isNine() {
        return VVPApplication.instance.portalInfo.portalType == 9;
    }

    /**
     * Type 4 fails the first comparison and passes the second, returning true.
     */
    public static boolean isOneOrFour() {
        return VVPApplication.instance.portalInfo.portalType == 1 || VVPApplication.instance.portalInfo.portalType == 4;
    }
}
