/*
 * Exposes an enabled flag, a count, a size, flows of pending and sent gift responses, a lookup of
 * an index by uid and a range check.
 */
package app.support;

import com.telvazo.live.legacy.data.model.socket.LivePaidGiftResponseModel;

import kotlinx.coroutines.flow.Flow;

public interface PaidGiftState {

	boolean isEnabled();

	int getCount();

	Flow<LivePaidGiftResponseModel> getPendingGifts();

	Flow<LivePaidGiftResponseModel> getSentGifts();

	int indexOf(String uid);

	boolean isInRange(int startIndex, int endIndex);

	int size();
}
