/*
 * Holds the portal type number that the portal checks compare against.
 */
package com.bravano.vvportal;

/**
 * The portal the app runs as, read by PortalModeChecks.
 */
public class PortalInfo {
    public int portalType;
}
