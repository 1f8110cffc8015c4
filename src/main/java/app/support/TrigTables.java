/*
 * Precomputes, at class load, two 131072-entry tables holding the sine and the tangent of each
 * index times one fixed step.
 */
package app.support;

public final class TrigTables
{
    public static double[] sinTable;
    public static double[] tanTable;

    static {
        TrigTables.sinTable = new double[131072];
        TrigTables.tanTable = new double[131072];
        for (int i = 0; i < 131072; ++i) {
            final double n = i * 4.7936899621426287e-05;
            TrigTables.sinTable[i] = Math.sin(n);
            TrigTables.tanTable[i] = Math.tan(n);
        }
    }
}
