// Stand-in for the Agora RTC SDK (io.agora.rtc2): the served SDK needs its native libraries, which the JVM host lacks.
package io.agora.rtc2;

/** The options of a new client role, handed to the role-change callback. */
public class ClientRoleOptions {
}
