// Stand-in for MoEngage pushbase (not served): a no-op that records nothing.
package com.moengage.pushbase.model;

public enum PushService {
}
