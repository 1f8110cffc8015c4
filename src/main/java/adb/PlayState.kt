package adb

import com.telvazo.android.data.models.network.Errors
import com.telvazo.android.data.models.play.GetPlayData

/** States of a play request: loading, the play data, or the server's errors. */
sealed class PlayState {
    object Loading : PlayState()
    data class Success(val data: GetPlayData) : PlayState()
    data class Error(val errors: List<Errors>) : PlayState()
}
