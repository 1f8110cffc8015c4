/*
 * Reads device, display, memory and storage figures into local variables inside the constructor.
 * An exception from any of these reads is caught at the end of the constructor. That skips the
 * remaining steps and nothing reaches the caller.
 */
package app.support;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.view.Display;
import android.view.WindowManager;

import java.io.RandomAccessFile;
import java.util.Date;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class DeviceInfo2 {


  public DeviceInfo2(Context context) {
    try {
        String abi = android.os.Build.CPU_ABI;
        String fwVer = android.os.Build.VERSION.RELEASE;
        String apiVer = android.os.Build.VERSION.SDK;
        String model = android.os.Build.MODEL;
        String dev = Build.DEVICE;
        String brand = Build.BRAND;
        String board = Build.BOARD;
        String cores = String.valueOf(Runtime.getRuntime().availableProcessors());
        int orientation = context.getResources().getConfiguration().orientation;
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        String screenWidth = String.valueOf(display.getWidth());
        String screenHeight = String.valueOf(display.getHeight());
        // The offset from UTC is in whole hours, truncated by integer division. A +5:30 zone gives
        // 19800 s / 3600 = 5, and a -3:30 zone gives -3.
        String timeZome = String.valueOf(TimeUnit.SECONDS.convert((long) TimeZone.getDefault().getOffset(new Date().getTime()), TimeUnit.MILLISECONDS) / 3600);
        String language = String.valueOf(context.getResources().getConfiguration().locale.toString());
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(mi);
        // Available memory in MiB, since 0x100000 is 1,048,576 bytes.
        long availableRAM = mi.availMem / 0x100000L;
        // Skips leading non-digits and captures the first run of digits, so "MemTotal: 3841024 kB"
        // yields 3841024.
        Pattern DEVICE_INFO_PATTERN = Pattern.compile("^\\D*(\\d*).*$");
        RandomAccessFile reader = null;
        String load = null;
        long totRam = 0;
        try {
            // Only the first line of /proc/meminfo is read.
            reader = new RandomAccessFile("/proc/meminfo", "r");
            load = reader.readLine();
        } finally {
            reader.close();
        }
        Matcher rm = DEVICE_INFO_PATTERN.matcher(load);
        rm.find();
        // The kB figure divided by 1024 gives MiB, for example 3841024 / 1024 = 3751.
        totRam = Long.parseLong(rm.group(1)) / 1024L;
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        // Multiplies the free block count of the data partition by the block size. Both are cast
        // to long before multiplying, so large volumes do not overflow int. The next line turns
        // the result into MiB.
        long sdAvailSize = (long) stat.getAvailableBlocks()
                * (long) stat.getBlockSize();
        long availableFlashMemory = sdAvailSize / 1048576L;
    } catch (Exception e) {
        e.toString();
    }
  }
}
