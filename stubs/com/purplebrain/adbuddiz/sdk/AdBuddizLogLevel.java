// Stand-in for the AdBuddiz interstitial library's log levels; nothing is logged.
package com.purplebrain.adbuddiz.sdk;

public enum AdBuddizLogLevel {
	Info
}
