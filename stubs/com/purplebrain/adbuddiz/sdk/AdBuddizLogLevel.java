/*
 * Stand-in for the AdBuddiz ad SDK's log level (see AdBuddiz in this folder).
 */
package com.purplebrain.adbuddiz.sdk;

public enum AdBuddizLogLevel {
    Info, Error, Silent
}
