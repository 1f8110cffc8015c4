// Stand-in for the Agora RTC SDK (io.agora.rtc2): the served SDK needs its native libraries, which the JVM host lacks.
package io.agora.rtc2.video;

/** A contrast level and four strengths (lightening, smoothness, redness, sharpness) of the beauty filter. */
public class BeautyOptions {
    public int contrastLevel;
    public float lighteningLevel;
    public float smoothnessLevel;
    public float rednessLevel;
    public float sharpnessLevel;

    public BeautyOptions(int contrastLevel, float lighteningLevel, float smoothnessLevel, float rednessLevel, float sharpnessLevel) {
        this.contrastLevel = contrastLevel;
        this.lighteningLevel = lighteningLevel;
        this.smoothnessLevel = smoothnessLevel;
        this.rednessLevel = rednessLevel;
        this.sharpnessLevel = sharpnessLevel;
    }
}
