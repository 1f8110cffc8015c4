/*
 * Contract for the SDK's persisted state. It covers session events, in-app messages and campaigns,
 * configuration, sync and fetch timing, registration and push flags, badge count, retry count, and
 * device, user and app identifiers. Some methods build JSON request bodies from the stored state
 * together with the SDK components. Those methods, and fetchConfig, declare JSONException so that
 * JSON failures reach the caller. The interface sets no call order between its members.
 */
package app.support;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public interface SessionStore {
  void clearCache();
  void clearPending();
  void clearSession();
  void close();
  int countMessages(TimedPayload timedPayload);
  void flush();
  void commit();
  void updateEvent(SessionEvent sessionEvent);
  SessionEvent findEvent(String requestId);
  ConfigPayload fetchConfig() throws JSONException;
  String getAppKey();
  DeviceAttribute getCampaignState(String attributeId);
  JSONObject buildPayload(SdkComponents sdkInstanceState) throws JSONException;
  void setBadgeCount(int badgeCount);
  StatusRecord getStatusRecord();
  long getFirstSeen(TimedPayload timedPayload);
  long getLastSyncTime();
  String getChannelId();
  void setLocale(String channelId);
  Set<String> getTagSet();
  List getCampaigns();
  void setPushToken(String pushToken);
  boolean isSdkReady();
  void setExcludedTags(HashSet tags);
  JSONObject buildRequestBody(BooleanFlag eventTypeState, StringPair3 request, SdkComponents sdkInstanceState) throws JSONException;
  StringPair3 getRequestParams();
  void setPushEnabled(boolean pushEnabled);
  int getMessageCount(TimedPayload timedPayload);
  BooleanFlag getRequestInfo();
  SdkState getController();

  void saveEvent(SessionEvent event);

  void saveMessage(DeviceAttribute dataPoint);

  void saveInAppMessages(List<DataPoint> dataPoints);
  void setLastSyncTime(long lastSyncTime);
  long getDelayFor(DataPoint dataPoint);

  boolean isRegistered();
  long getNextFetchDelay(FetchPolicy fetchPolicy);

  void setRetryCount(int retryCount);
  SdkStatus getSdkStatus();
  String getDeviceId();
  long getTimestamp();
  void setDebugMode(boolean debugMode);
  void setRegistered(boolean registered);

  void reset();
  BaseRequest getDatabase();
  boolean hasPendingActions();
  String getLanguage();
  void setUserId(String userId);

  List getPendingEvents();

  boolean isPushEnabled();

  void setStatusRecord(StatusRecord statusRecord);
  int getLoginCount();

  String getSecret();

  boolean isDirty();
  int getRetryCount();
}
