/*
 * Collects keyframes, each a time, three floats and a wave type, into fixed arrays. buildSpline
 * sorts them by time, keeps one point per distinct time, scales times by 0.01 and passes them to
 * Curve.create. Points must be added before buildSpline is called, because spline is only set
 * there. waveform turns a phase into one of several periodic shapes chosen by waveType.
 */
package app.support;

import java.text.DecimalFormat;

public abstract class CurveSpline {

    public int count;
    /**
     * Capacity is fixed at 10 and addPoint never grows it, so an eleventh point throws
     * ArrayIndexOutOfBoundsException.
     */
    public int[] times = new int[10];
    public float[][] values = new float[10][3];
    public float[] scratch = new float[3];
    public boolean finished = false;
    public float lastValue = Float.NaN;
    public String label;
    /**
     * 0 selects a sine wave in waveform; addPoint only ever raises this value.
     */
    public int waveType = 0;
    public Curve spline;
    public long duration;

    @Override
    public final String toString() {
        String str = label;
        DecimalFormat format = new DecimalFormat("##.##");
        for (int j = 0; j < count; j++) {
            str += "[" + times[j] + " , " + format.format(values[j][0]) + ", " + format.format(values[j][1]) + ", " + format.format(values[j][2]) + "] ";
        }
        return str;
    }
    /**
     * x is a phase in cycles, with period 1. At x = 0.25, case 2 (triangle) gives 1, case 3
     * (rising saw) gives 0.5, case 4 gives -0.5 and case 6 gives 1. Type 0 and unknown types use a
     * sine.
     */
    public final float waveform(float x) {
        switch (waveType) {
            case 1:
                return (float) Math.signum(Math.sin(x * 6.2831855f));
            case 2:
                return 1.0f - Math.abs((((4.0f * x) + 1.0f) % 4.0f) - 2.0f);
            case 3:
                return (((2.0f * x) + 1.0f) % 2.0f) - 1.0f;
            case 4:
                return 1.0f - (((2.0f * x) + 1.0f) % 2.0f);
            case 5:
                return (float) Math.cos(x * 6.2831855f);
            case 6:
                float x2 = 1.0f - Math.abs(((4.0f * x) % 4.0f) - 2.0f);
                return 1.0f - (x2 * x2);
            default:
                return (float) Math.sin(x * 6.2831855f);
        }
    }

    /**
     * Add a point
     *
     * @param time of curve
     * @param type wave type; the highest one added is used
     */
    public void addPoint(float value, float value1, int time, int type, float value2) {
        // Points are stored in call order; ordering by time happens only in buildSpline.
        times[count] = time;
        float[] valuesF = values[count];
        valuesF[0] = value;
        valuesF[1] = value1;
        valuesF[2] = value2;
        // Adding type 1 after type 3 keeps 3.
        waveType = Math.max(waveType, type);
        count++;
    }
    public void buildSpline(int elapseTime) {
        // With no points this only logs to stderr, and spline keeps its previous value.
        if (count == 0) {
            System.err.println("Error no points added to " + label);
            return;
        }
        sort(times, values, 0, count - 1);

        // Counts distinct times after sorting: times 0, 0, 50 and 100 give 3.
        int change = 1;
        for (int j = 1; j < count; j++) {
            if (times[j] != times[j - 1])
                change++;
        }
        if (change == 0)
            change = 1;

        double[] timePoints = new double[change];
        double[][] values = new double[change][3];
        int k = 0;

        for (int j = 0; j < count; j++) {
            // Only the first point of each run of equal times survives. The sort is not stable, so
            // which duplicate that is does not follow insertion order.
            if (j > 0 && times[j] == times[j - 1]) {
                continue;
            }
            // Times are scaled by 0.01, so 50 becomes 0.5 and 100 becomes 1.0.
            timePoints[k] = times[j] * 0.01;
            values[k][0] = this.values[j][0];
            values[k][1] = this.values[j][1];
            values[k][2] = this.values[j][2];
            k++;
        }
        spline = Curve.create(elapseTime, timePoints, values);
    }
    // Iterative quicksort of the times, moving the value rows along with them
    private static void sort(int[] time, float[][] values, int l, int r) {
        // Ranges wait on an explicit stack instead of recursion, two slots each, pushed right then
        // left so they pop left first.
        int[] stack = new int[time.length + 10];
        int sp = 0;

        stack[sp++] = r;
        stack[sp++] = l;
        while (sp > 0) {
            int left = stack[--sp];
            int right = stack[--sp];
            if (left < right) {
                int storeIndex = partition(time, values, left, right);
                // The left part of the split is pushed first and the right part last, so the right
                // part is processed first.
                stack[sp++] = storeIndex - 1;
                stack[sp++] = left;

                stack[sp++] = right;
                stack[sp++] = storeIndex + 1;
            }
        }
    }
    /**
     * Lomuto partition with the last element as pivot. For times [30, 10, 20], 10 moves to the
     * front, then the pivot 20 is swapped into index 1, leaving [10, 20, 30] and returning 1.
     */
    private static int partition(int[] time, float[][] values, int left, int right) {
        int pivotIndex = right;
        int index = left;
        int pivot = time[pivotIndex];

        for (int i = left; i < right; i++) {
            if (time[i] <= pivot) {
                {
                    int tmp = time[index];
                    time[index] = time[i];
                    time[i] = tmp;
                }

                // Whole value rows are swapped by reference, so each row stays with its time.
                float[] tmp2 = values[index];
                values[index] = values[i];
                values[i] = tmp2;

                index++;
            }
        }
        {
            int tmp = time[index];
            time[index] = time[right];
            time[right] = tmp;
        }

        float[] tmp2 = values[index];
        values[index] = values[right];
        values[right] = tmp2;
        return index;
    }
}
