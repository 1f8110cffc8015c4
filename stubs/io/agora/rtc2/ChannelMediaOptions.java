// Stand-in for the Agora RTC SDK (io.agora.rtc2): the served SDK needs its native libraries, which the JVM host lacks.
package io.agora.rtc2;

/** What a join publishes and subscribes to; null leaves the engine's choice. */
public class ChannelMediaOptions {
    public Boolean publishMicrophoneTrack;
    public Boolean publishCameraTrack;
    public Boolean autoSubscribeAudio;
    public Boolean autoSubscribeVideo;
}
