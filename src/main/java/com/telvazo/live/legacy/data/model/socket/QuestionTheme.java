/*
 * Holds the colour strings for a quiz question screen, read from JSON through the short Gson keys
 * and passed between Android components as a Parcelable. The outer type keeps four single colours
 * plus a nested QuestionChoiceColor that holds two string lists for the answer choices.
 * writeToParcel writes the four strings first and then the nested lists, and each creator reads
 * them back in that same order, so the write and read sides must be changed together. toColors
 * hands only the four single colours to QuizTheme and leaves the choice lists behind.
 */
package com.telvazo.live.legacy.data.model.socket;

import app.support.Intrinsics;

import app.support.AppUtils2;
import app.support.CommonUtils;
import app.support.RequiredParams;
import app.support.QuizTheme;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Value type whose equals and hashCode both cover all five fields, so two themes parsed from
 * identical JSON compare equal and hash alike.
 */
public final class QuestionTheme implements Parcelable {
    @SerializedName("bg")
    private final String backgroundColor;
    @SerializedName("inf")
    private final String infoTextColor;
    @SerializedName("qst")
    private final String questionTextColor;
    @SerializedName("tmr")
    private final String timerTextColor;
    /**
     * Nested JSON object under the "chc" key, deserialized into its own QuestionChoiceColor rather
     * than flattened into this class.
     */
    @SerializedName("chc")
    private final QuestionChoiceColor choiceColors;

    /**
     * Two parallel colour lists for the answer choices, one under "bg" and one under "sel",
     * parcelled as plain string lists.
     */
    public final static class QuestionChoiceColor implements Parcelable {
        @SerializedName("bg")
        private final List<String> questionChoiceColors;
        @SerializedName("sel")
        private final List<String> selectedAnswerColors;

        /**
         * Each list passes through checkNotNullParameter, then the references are stored as given,
         * so a caller that later mutates its list also changes this object.
         */
        public QuestionChoiceColor(ArrayList questionChoiceColors, ArrayList selectedAnswerColors) {
            Intrinsics.checkNotNullParameter(questionChoiceColors, "questionChoiceColors");
            Intrinsics.checkNotNullParameter(selectedAnswerColors, "selectedAnswerColors");
            this.questionChoiceColors = questionChoiceColors;
            this.selectedAnswerColors = selectedAnswerColors;
        }

        public String toString() {
            return RequiredParams.appendAndClose(AppUtils2.startStringBuilder("QuestionChoiceColor(questionChoiceColors=")
                    .append(questionChoiceColors).append(", selectedAnswerColors="), this.selectedAnswerColors, ')');
        }

        public final List<String> getQuestionChoiceColors() {
            return questionChoiceColors;
        }

        public final List<String> getSelectedAnswerColors() {
            return selectedAnswerColors;
        }

        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof QuestionChoiceColor)) return false;
            QuestionChoiceColor color = (QuestionChoiceColor) o;
            if (!Intrinsics.areEqual(questionChoiceColors, color.questionChoiceColors)) return false;
            if (!Intrinsics.areEqual(selectedAnswerColors, color.selectedAnswerColors))
                return false;
            return true;
        }

        /**
         * Combines the two list hashes as 31 times the first plus the second, for example list
         * hashes 2 and 5 give 2 * 31 + 5 = 67, matching the pair of fields compared in equals.
         */
        public int hashCode() {
            int hashCode = questionChoiceColors.hashCode();
            return selectedAnswerColors.hashCode() + (hashCode * 31);
        }

        public int describeContents() {
            return 0;
        }

        /**
         * Writes the choice list before the selected list; createFromParcel depends on this order
         * to put each list back in the right field.
         */
        public void writeToParcel(Parcel out, int flags) {
            Intrinsics.checkNotNullParameter(out, "out");
            out.writeStringList(questionChoiceColors);
            out.writeStringList(selectedAnswerColors);
        }

        public final static Parcelable.Creator<QuestionChoiceColor> CREATOR =
                new Parcelable.Creator<QuestionChoiceColor>() {
                    public QuestionChoiceColor createFromParcel(Parcel parcel) {
                        Intrinsics.checkNotNullParameter(parcel, "parcel");
                        // Java evaluates arguments left to right, so the first
                        // createStringArrayList call reads the choice colours and the second reads
                        // the selected colours, mirroring writeToParcel.
                        return new QuestionChoiceColor(parcel.createStringArrayList(), parcel.createStringArrayList());
                    }

                    public QuestionChoiceColor[] newArray(int i) {
                        return new QuestionChoiceColor[i];
                    }
                };
    }

    /**
     * Each of the five arguments passes through checkNotNullParameter before the fields are
     * assigned.
     */
    public QuestionTheme(String backgroundColor, String infoTextColor, String questionTextColor, String timerTextColor, QuestionChoiceColor choiceColors) {
        Intrinsics.checkNotNullParameter(backgroundColor, "backgroundColor");
        Intrinsics.checkNotNullParameter(infoTextColor, "infoTextColor");
        Intrinsics.checkNotNullParameter(questionTextColor, "questionTextColor");
        Intrinsics.checkNotNullParameter(timerTextColor, "timerTextColor");
        Intrinsics.checkNotNullParameter(choiceColors, "choiceColors");
        this.backgroundColor = backgroundColor;
        this.infoTextColor = infoTextColor;
        this.questionTextColor = questionTextColor;
        this.timerTextColor = timerTextColor;
        this.choiceColors = choiceColors;
    }

    public String toString() {
        return AppUtils2.startStringBuilder("QuestionTheme(backgroundColor=").append(this.backgroundColor)
                .append(", infoTextColor=").append(this.infoTextColor)
                .append(", questionTextColor=").append(this.questionTextColor)
                .append(", timerTextColor=").append(this.timerTextColor)
                .append(", choiceColors=").append(this.choiceColors).append(')').toString();
    }

    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof QuestionTheme)) return false;
        QuestionTheme theme = (QuestionTheme) o;
        if (!Intrinsics.areEqual(backgroundColor, theme.backgroundColor)) return false;
        if (!Intrinsics.areEqual(infoTextColor, theme.infoTextColor)) return false;
        if (!Intrinsics.areEqual(questionTextColor, theme.questionTextColor)) return false;
        if (!Intrinsics.areEqual(timerTextColor, theme.timerTextColor)) return false;
        if (!Intrinsics.areEqual(choiceColors, theme.choiceColors)) return false;
        return true;
    }

    /**
     * Starts from the background hash times 31, folds in the info, question and timer colours
     * through hashCombine with factor 31, and adds the choice colours' hash last with no further
     * multiplier.
     */
    public int hashCode() {
        int hashCode = this.backgroundColor.hashCode() * 31;
        int withInfo = CommonUtils.hashCombine(this.infoTextColor, hashCode, 31);
        int withQuestion = CommonUtils.hashCombine(this.questionTextColor, withInfo, 31);
        int withTimer = CommonUtils.hashCombine(this.timerTextColor, withQuestion, 31);

        return this.choiceColors.hashCode() + withTimer;
    }


    /**
     * Builds the simpler QuizTheme from the four single colours only; choiceColors is not carried
     * over.
     */
    public final QuizTheme toColors() {
        return new QuizTheme(backgroundColor, infoTextColor, questionTextColor, timerTextColor);
    }

    public final String getBackgroundColor() {
        return this.backgroundColor;
    }

    public final QuestionChoiceColor getChoiceColors() {
        return choiceColors;
    }

    public final String getInfoTextColor() {
        return this.infoTextColor;
    }

    public final String getQuestionTextColor() {
        return this.questionTextColor;
    }


    public int describeContents() {
        return 0;
    }

    /**
     * The nested object writes its two lists straight into the same parcel after the four strings,
     * with no Parcelable header of its own.
     */
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeString(this.backgroundColor);
        out.writeString(this.infoTextColor);
        out.writeString(this.questionTextColor);
        out.writeString(this.timerTextColor);
        choiceColors.writeToParcel(out, flags);
    }

    public final static Parcelable.Creator<QuestionTheme> CREATOR =
            new Parcelable.Creator<QuestionTheme>() {
                public QuestionTheme createFromParcel(Parcel parcel) {
                    Intrinsics.checkNotNullParameter(parcel, "parcel");
                    // Reads the four strings in the order writeToParcel wrote them, then lets the
                    // nested creator consume the two remaining lists from the same parcel.
                    return new QuestionTheme(parcel.readString(),
                            parcel.readString(), parcel.readString(), parcel.readString(),
                            QuestionChoiceColor.CREATOR.createFromParcel(parcel));
                }

                public QuestionTheme[] newArray(int i) {
                    return new QuestionTheme[i];
                }
            };
}
