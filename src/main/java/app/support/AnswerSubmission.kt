package app.support

import com.google.gson.annotations.SerializedName

/**
 * The quiz answer that the live stream sends over the chat socket: the question, the chosen choice
 * and the time left on the question's timer. The server answers with a ct 71 verdict.
 */
data class AnswerSubmission(
    @SerializedName("question_id") val questionId: String,
    @SerializedName("choice_id") val choiceId: String,
    @SerializedName("time_left") val timeLeft: Long,
    @SerializedName("ct") val ct: Int = 71,
)
