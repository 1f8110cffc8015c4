package support

import app.support.QuizTheme

/**
 * The question that the quiz screen binds: its quiz session, id, info line, text, type
 * ("question" or "poll") and the theme's colours.
 */
data class QuestionModel(
    val quizSessionId: String?,
    val questionId: String?,
    val info: String?,
    val question: String?,
    val type: String?,
    val colors: QuizTheme
)
