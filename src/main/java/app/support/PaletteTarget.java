/*
 * Holds color-selection targets as three-slot saturation and lightness arrays plus three weights.
 * The constructor fills neutral defaults. The static block builds six shared presets by
 * overwriting only some slots, so untouched slots keep the defaults. Vibrant presets get
 * saturation [0.35, 1.0, 1.0] and muted ones [0.0, 0.3, 0.4]; the light, normal and dark forms
 * differ only in lightness.
 */
package app.support;

public final class PaletteTarget {
    public static final PaletteTarget DARK_MUTED;
    public static final PaletteTarget DARK_VIBRANT;
    public static final PaletteTarget LIGHT_MUTED;
    public static final PaletteTarget LIGHT_VIBRANT;
    public static final PaletteTarget MUTED;
    public static final PaletteTarget VIBRANT;
    /**
     * The array references are final but their elements can be written, and the presets are shared
     * statics, so changing a preset's array changes it for every user.
     */
    public final float[] saturationTargets = new float[3];
    public final float[] lightnessTargets = new float[3];
    public final float[] targetWeights = new float[3];
    public boolean exclusive = true;

    static {
        LIGHT_VIBRANT = new PaletteTarget();
        float[] lightVibrantLightness = LIGHT_VIBRANT.lightnessTargets;
        lightVibrantLightness[0] = 0.55f;
        lightVibrantLightness[1] = 0.74f;
        float[] lightVibrantSaturation = LIGHT_VIBRANT.saturationTargets;
        lightVibrantSaturation[0] = 0.35f;
        lightVibrantSaturation[1] = 1.0f;
        VIBRANT = new PaletteTarget();
        float[] vibrantLightness = VIBRANT.lightnessTargets;
        vibrantLightness[0] = 0.3f;
        vibrantLightness[1] = 0.5f;
        vibrantLightness[2] = 0.7f;
        float[] vibrantSaturation = VIBRANT.saturationTargets;
        vibrantSaturation[0] = 0.35f;
        vibrantSaturation[1] = 1.0f;
        DARK_VIBRANT = new PaletteTarget();
        float[] darkVibrantLightness = DARK_VIBRANT.lightnessTargets;
        darkVibrantLightness[1] = 0.26f;
        darkVibrantLightness[2] = 0.45f;
        float[] darkVibrantSaturation = DARK_VIBRANT.saturationTargets;
        darkVibrantSaturation[0] = 0.35f;
        darkVibrantSaturation[1] = 1.0f;
        LIGHT_MUTED = new PaletteTarget();
        float[] lightMutedLightness = LIGHT_MUTED.lightnessTargets;
        lightMutedLightness[0] = 0.55f;
        lightMutedLightness[1] = 0.74f;
        float[] lightMutedSaturation = LIGHT_MUTED.saturationTargets;
        lightMutedSaturation[1] = 0.3f;
        lightMutedSaturation[2] = 0.4f;
        MUTED = new PaletteTarget();
        float[] mutedLightness = MUTED.lightnessTargets;
        mutedLightness[0] = 0.3f;
        mutedLightness[1] = 0.5f;
        mutedLightness[2] = 0.7f;
        float[] mutedSaturation = MUTED.saturationTargets;
        mutedSaturation[1] = 0.3f;
        mutedSaturation[2] = 0.4f;
        DARK_MUTED = new PaletteTarget();
        float[] darkMutedLightness = DARK_MUTED.lightnessTargets;
        darkMutedLightness[1] = 0.26f;
        darkMutedLightness[2] = 0.45f;
        float[] darkMutedSaturation = DARK_MUTED.saturationTargets;
        darkMutedSaturation[1] = 0.3f;
        darkMutedSaturation[2] = 0.4f;
    }

    /**
     * The defaults span the full range: saturation and lightness are [0.0, 0.5, 1.0], and the
     * weights 0.24, 0.52 and 0.24 sum to 1.0. No preset changes the weights or exclusive, so all
     * six keep these values.
     */
    public PaletteTarget() {
        float[] saturation = this.saturationTargets;
        saturation[0] = 0.0f;
        saturation[1] = 0.5f;
        saturation[2] = 1.0f;
        float[] lightness = this.lightnessTargets;
        lightness[0] = 0.0f;
        lightness[1] = 0.5f;
        lightness[2] = 1.0f;
        float[] weights = this.targetWeights;
        weights[0] = 0.24f;
        weights[1] = 0.52f;
        weights[2] = 0.24f;
    }
}
