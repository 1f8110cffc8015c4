/*
 * Immutable value holding four non-null colour strings, compared and hashed field by field. The
 * constructor rejects nulls through ParameterChecks, and equals compares all four strings.
 * hashCode folds the strings in declaration order with a multiplier of 31, so equal themes share a
 * hash.
 */
package app.support;

public final class QuizTheme {
	public final String backgroundColor;
	public final String infoTextColor;
	public final String questionTextColor;
	public final String timerTextColor;

	public QuizTheme(String backgroundColor, String infoTextColor, String questionTextColor, String timerTextColor) {
		ParameterChecks.checkNotNullParameters(backgroundColor, "backgroundColor", infoTextColor, "infoTextColor", questionTextColor, "questionTextColor", timerTextColor, "timerTextColor");
		this.backgroundColor = backgroundColor;
		this.infoTextColor = infoTextColor;
		this.questionTextColor = questionTextColor;
		this.timerTextColor = timerTextColor;
	}

	public final int hashCode() {
		int result = this.backgroundColor.hashCode() * 31;
		result = HashCodes.combine(this.infoTextColor, result, 31);
		result = HashCodes.combine(this.questionTextColor, result, 31);
		// The last field's hash is added without a further multiplication, ending the chain.
		return this.timerTextColor.hashCode() + result;
	}

	public final String toString() {
		StringBuilder builder = StringBuilders.start("QuizTheme(backgroundColor=");
		builder.append(this.backgroundColor);
		builder.append(", infoTextColor=");
		builder.append(this.infoTextColor);
		builder.append(", questionTextColor=");
		builder.append(this.questionTextColor);
		builder.append(", timerTextColor=");
		// The output reads QuizTheme(backgroundColor=…, infoTextColor=…, questionTextColor=…,
		// timerTextColor=…) with each value inserted as is.
		return RequiredParams.appendAndClose(builder, this.timerTextColor, ')');
	}

	public final boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof QuizTheme)) {
			return false;
		}
		QuizTheme quizTheme = (QuizTheme) obj;
		// Each field is compared with Intrinsics.areEqual, and the check stops at the first
		// mismatch.
		return Intrinsics.areEqual(this.backgroundColor, quizTheme.backgroundColor) && Intrinsics.areEqual(this.infoTextColor, quizTheme.infoTextColor) && Intrinsics.areEqual(this.questionTextColor, quizTheme.questionTextColor) && Intrinsics.areEqual(this.timerTextColor, quizTheme.timerTextColor);
	}
}
