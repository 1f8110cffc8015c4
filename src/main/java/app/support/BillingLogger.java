/*
 * Builds billing log records from builders and hands them to a BillingEventSink. The static
 * helpers turn a response code or a billing result into an event. logBillingEvent and logEvent
 * each wrap one such event, plus the optional client info, in a single record and send it. Both
 * fields are typed Object: the Context constructor fills them with a sink and a zzfm, while the
 * String constructor stores two strings.
 */
package app.support;

import android.content.Context;

import com.google.android.gms.internal.play_billing.zzb;
import com.google.android.gms.internal.play_billing.zzfb;
import com.google.android.gms.internal.play_billing.zzfj;
import com.google.android.gms.internal.play_billing.zzfh;
import com.google.android.gms.internal.play_billing.zzfe;
import com.google.android.gms.internal.play_billing.zzfa;
import com.google.android.gms.internal.play_billing.zzff;
import com.google.android.gms.internal.play_billing.zzfm;
import com.google.android.gms.internal.play_billing.zzfu;
import com.google.android.gms.internal.play_billing.zzfv;

public final class BillingLogger
{
  public Object logger;
  public Object clientInfo;

  public BillingLogger(Context context, zzfm clientInfo)
  {
    this.logger = new BillingEventSink(context);
    this.clientInfo = clientInfo;
  }

  public final void logBillingEvent(zzff event)
  {
    // Any Throwable from building or sending, including a failed cast of either field, is caught
    // and reduced to one log line, so this method never throws to its caller.
    try
    {
      zzfu builder = zzfv.zzv();
      zzfm clientInfo = (zzfm) this.clientInfo;
      // Client info is optional; when it is null the record carries only the event.
      if (clientInfo != null)
      {
        builder.zzk(clientInfo);
      }
      builder.zzj(event);
      ((BillingEventSink) this.logger).log((zzfv) builder.zzc());
      return;
    }
    catch (Throwable e)
    {
      zzb.zzj("BillingLogger", "Unable to log.");
      return;
    }
  }

  public final void logEvent(zzfb event)
  {
    try
    {
      zzfu builder = zzfv.zzv();
      zzfm clientInfo = (zzfm) this.clientInfo;
      if (clientInfo != null)
      {
        builder.zzk(clientInfo);
      }
      builder.zzi(event);
      ((BillingEventSink) this.logger).log((zzfv) builder.zzc());
      return;
    }
    catch (Throwable e)
    {
      zzb.zzj("BillingLogger", "Unable to log.");
      return;
    }
  }

  public BillingLogger(String clientInfo, String logger)
  {
    this.clientInfo = clientInfo;
    this.logger = logger;
  }

  /**
   * Puts the result's a and b fields and the detail code into an inner builder, attaches it to the
   * outer builder, then sets the event code there.
   */
  public static zzfb buildBillingResult(int detailCode, int eventCode, com.android.billingclient.api.c billingResult) {
      zzfa builder = zzfb.zzv();
      zzfh resultBuilder = zzfj.zzv();
      resultBuilder.zzj(billingResult.a);
      resultBuilder.zzi(billingResult.b);
      resultBuilder.zzk(detailCode);
      builder.zzi(resultBuilder);
      builder.zzj(eventCode);
      return (zzfb)builder.zzc();
  }

  public static zzff buildResponseCode(int code) {
      zzfe builder = zzff.zzv();
      builder.zzi(code);
      return (zzff)builder.zzc();
  }
}
