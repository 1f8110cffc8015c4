/*
 * An Application-scoped view model that implements a set of live-session listener, callback and
 * provider interfaces. It keeps one FollowPerformerRepository, created at construction from the
 * application context and exposed as a public final field for other code to use.
 */
package app.support;

import android.app.Application;
import android.content.Context;

import com.telvazo.live.legacy.data.model.api.FullStreamData;
import com.telvazo.live.legacy.data.model.socket.GrantedResponse;
import com.telvazo.live.legacy.data.model.socket.LivePaidGiftResponseModel;
import com.telvazo.live.legacy.features.profile.repo.FollowPerformerRepository;

import java.util.ArrayList;

import kotlin.NotImplementedError;

import okhttp3.Response;

public final class FollowStubViewModel extends ApplicationViewModel implements EventStateListener, LiveAccessListener, JoinChatListener, EventStartListener, ResponseCallback, MessageCallback, LiveSessionMarker, PaidGiftState, ChatHistoryProvider {
   public final FollowPerformerRepository followRepository;

   public FollowStubViewModel(Application application) {
      super(application);
      // Kotlin's checkNotNullParameter throws if application is null.
      Intrinsics.checkNotNullParameter(application, "application");
      new MutableLiveValue<>();
      kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(Boolean.TRUE);
      // The repository receives the application context, not the Application object.
      Context applicationContext = application.getApplicationContext();
      // checkNotNullExpressionValue throws if getApplicationContext returns null, before the
      // repository is created.
      Intrinsics.checkNotNullExpressionValue(applicationContext, "application.applicationContext");
      // Each view model instance creates and keeps its own repository.
      this.followRepository = new FollowPerformerRepository(applicationContext);
   }

   @Override
   public int getCount() {
      throw new NotImplementedError("An operation is not implemented: Not yet implemented");
   }

   @Override
   public SendTiming getVanguardStatus() {
      throw new NotImplementedError("An operation is not implemented: Not yet implemented");
   }

   @Override
   public FullStreamData getStreamDataValue() {
      throw new NotImplementedError("An operation is not implemented: Not yet implemented");
   }

   @Override
   public String getStreamSessionIdValue() {
      throw new NotImplementedError("An operation is not implemented: Not yet implemented");
   }

   @Override
   public void onCancel() {
      throw new NotImplementedError("An operation is not implemented: Not yet implemented");
   }

   @Override
   public void onResponse(Response response) {
      throw new NotImplementedError("An operation is not implemented: Not yet implemented");
   }

   @Override
   public void onError2(String message) {
      throw new NotImplementedError("An operation is not implemented: Not yet implemented");
   }

   @Override
   public kotlinx.coroutines.flow.Flow<LivePaidGiftResponseModel> getSentGifts() {
      throw new NotImplementedError("An operation is not implemented: Not yet implemented");
   }

   @Override
   public kotlinx.coroutines.flow.Flow<LivePaidGiftResponseModel> getPendingGifts() {
      throw new NotImplementedError("An operation is not implemented: Not yet implemented");
   }

   @Override
   public boolean isEnabled() {
      throw new NotImplementedError("An operation is not implemented: Not yet implemented");
   }

   @Override
   public void joinChatRoom(String tag, String message) {
      throw new NotImplementedError("An operation is not implemented: Not yet implemented");
   }

   @Override
   public void onRetry() {
      throw new NotImplementedError("An operation is not implemented: Not yet implemented");
   }

   @Override
   public int getStreamDurationSeconds() {
      throw new NotImplementedError("An operation is not implemented: Not yet implemented");
   }

   public void setPosition(int position) {
      throw new NotImplementedError("An operation is not implemented: Not yet implemented");
   }

   @Override
   public long getStreamTimestamp() {
      throw new NotImplementedError("An operation is not implemented: Not yet implemented");
   }

   @Override
   public boolean isInRange(int start, int end) {
      throw new NotImplementedError("An operation is not implemented: Not yet implemented");
   }

   @Override
   public int size() {
      throw new NotImplementedError("An operation is not implemented: Not yet implemented");
   }

   @Override
   public int indexOf(String senderGUID) {
      Intrinsics.checkNotNullParameter(senderGUID, "senderGUID");
      throw new NotImplementedError("An operation is not implemented: Not yet implemented");
   }

   @Override
   public void onMessages(String id, ArrayList messages) {
      throw new NotImplementedError("An operation is not implemented: Not yet implemented");
   }

   @Override
   public void onEventBroadcasted(String eventId) {
      Intrinsics.checkNotNullParameter(eventId, "eventId");
      throw new NotImplementedError("An operation is not implemented: Not yet implemented");
   }

   @Override
   public void onEventEnded(String reason) {
      Intrinsics.checkNotNullParameter(reason, "reason");
      throw new NotImplementedError("An operation is not implemented: Not yet implemented");
   }

   @Override
   public void onEventNotStarted(String eventId) {
      Intrinsics.checkNotNullParameter(eventId, "eventId");
      throw new NotImplementedError("An operation is not implemented: Not yet implemented");
   }

   @Override
   public void onEventStarted(String eventId) {
      Intrinsics.checkNotNullParameter(eventId, "eventId");
      throw new NotImplementedError("An operation is not implemented: Not yet implemented");
   }

   @Override
   public void onError(String message) {
      throw new NotImplementedError("An operation is not implemented: Not yet implemented");
   }

   @Override
   public void onGranted(GrantedResponse response) {
      throw new NotImplementedError("An operation is not implemented: Not yet implemented");
   }

   @Override
   public void onViewerCount(int count) {
      throw new NotImplementedError("An operation is not implemented: Not yet implemented");
   }
}
