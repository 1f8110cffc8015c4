// Stand-in for MoEngage inapp (not served): a no-op that records nothing.
package com.moengage.inapp.internal.model.enums;

public enum DataTrackType {
}
