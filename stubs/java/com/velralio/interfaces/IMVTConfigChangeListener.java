package com.velralio.interfaces;

/**
 * Stand-in for the host app's A/B config change listener that is handed to the A/B tool's
 * config; this one does nothing on a change.
 */
public class IMVTConfigChangeListener {
}
