/*
 * Holds one set of color settings that Gson reads from JSON under short keys. There are four
 * single strings for the background, info, question and timer text, plus a nested
 * AnswerChoiceColor that holds four string lists for the answer choices. Both classes are
 * immutable value types whose equals and hashCode cover every field. Both implement Parcelable by
 * writing fields in a fixed order that their Creator classes read back in the same order, and
 * AnswerTheme appends the nested record straight after its four strings. toColorScheme passes the
 * four single colors, without the choice lists, to a QuizTheme.
 */
package com.telvazo.live.legacy.data.model.socket;

import app.support.AppUtils2;
import kotlin.jvm.internal.Intrinsics;
import app.support.CommonUtils;
import app.support.LandscapeImageMapper;
import app.support.QuizTheme;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public final class AnswerTheme implements Parcelable {
    @SerializedName("bg")
    private final String backgroundColor;
    /**
     * Nested JSON object under the key chc. Its own bg key does not clash with this class's bg
     * because it lives one level down.
     */
    @SerializedName("chc")
    private final AnswerChoiceColor choiceColors;
    @SerializedName("inf")
    private final String infoTextColor;
    @SerializedName("qst")
    private final String questionTextColor;
    @SerializedName("tmr")
    private final String timerTextColor;
    /**
     * Android finds this static CREATOR by name when it rebuilds an AnswerTheme from a Parcel, so
     * it must stay public, static and named CREATOR.
     */
    public static final Parcelable.Creator<AnswerTheme> CREATOR = new AnswerThemeCreator();

    /**
     * Every argument must be non-null, and the checks below reject a null before any field is set.
     * The parameter order is also the order writeToParcel writes and the Creator reads:
     * background, info, question, timer, then the choice colors.
     */
    public AnswerTheme(String backgroundColor, String infoTextColor, String questionTextColor, String timerTextColor, AnswerChoiceColor choiceColors) {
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

    @Override
    public String toString() {
        return AppUtils2.startStringBuilder("AnswerTheme(backgroundColor=").append(this.backgroundColor).append(", infoTextColor=").append(this.infoTextColor).append(", questionTextColor=").append(this.questionTextColor).append(", timerTextColor=").append(this.timerTextColor).append(", choiceColors=").append(this.choiceColors).append(')').toString();
    }

    @Override
    public int hashCode() {
        // Built from the same five fields that equals compares, so two equal themes always give
        // the same hash. A field added to one method must be added to the other.
        return this.choiceColors.hashCode() + CommonUtils.hashCombine(this.timerTextColor, CommonUtils.hashCombine(this.questionTextColor, CommonUtils.hashCombine(this.infoTextColor, this.backgroundColor.hashCode() * 31, 31), 31), 31);
    }

    @Override
    public boolean equals(Object obj) {
        // The same instance returns true at once. Otherwise fields are compared one by one with
        // the null-safe Intrinsics.areEqual, and the first mismatch returns false.
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AnswerTheme)) {
            return false;
        }
        AnswerTheme answerTheme = (AnswerTheme) obj;
        if (!Intrinsics.areEqual(this.backgroundColor, answerTheme.backgroundColor)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.infoTextColor, answerTheme.infoTextColor)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.questionTextColor, answerTheme.questionTextColor)) {
            return false;
        }
        if (Intrinsics.areEqual(this.timerTextColor, answerTheme.timerTextColor)) {
            return Intrinsics.areEqual(this.choiceColors, answerTheme.choiceColors);
        }
        return false;
    }

    public final String getBackgroundColor() {
        return this.backgroundColor;
    }

    public final AnswerChoiceColor getChoiceColors() {
        return this.choiceColors;
    }

    public final String getInfoTextColor() {
        return this.infoTextColor;
    }

    public final String getQuestionTextColor() {
        return this.questionTextColor;
    }

    /**
     * The choice colors are not carried over. The QuizTheme built here receives only the
     * background, info, question and timer colors, in that argument order.
     */
    public final QuizTheme toColorScheme() {
        return new QuizTheme(this.backgroundColor, this.infoTextColor, this.questionTextColor, this.timerTextColor);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        // This write order is a contract with AnswerThemeCreator.createFromParcel. Reordering
        // these lines without reordering the reads there shifts every later value into the wrong
        // field.
        parcel.writeString(this.backgroundColor);
        parcel.writeString(this.infoTextColor);
        parcel.writeString(this.questionTextColor);
        parcel.writeString(this.timerTextColor);
        // The nested record is written inline with no null marker, which relies on the constructor
        // having rejected a null choiceColors.
        this.choiceColors.writeToParcel(parcel, i);
    }

    public static final class AnswerThemeCreator implements Parcelable.Creator<AnswerTheme> {
        @Override
        public AnswerTheme createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Java evaluates constructor arguments left to right, so the four readString calls
            // take the strings in written order before AnswerChoiceColor.CREATOR reads the nested
            // lists. A null string read back is rejected by the constructor checks.
            return new AnswerTheme(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), AnswerChoiceColor.CREATOR.createFromParcel(parcel));
        }

        @Override
        public AnswerTheme[] newArray(int i) {
            return new AnswerTheme[i];
        }
    }

    /**
     * Four color lists for the answer choices, keyed bg, wrg, sel_wrg and sel_crc in JSON. The
     * class itself gives no meaning to list positions or lengths.
     */
    public static final class AnswerChoiceColor implements Parcelable {
        @SerializedName("bg")
        private final List<String> questionChoiceColors;
        @SerializedName("sel_crc")
        private final List<String> selectedCorrectAnswerColors;
        @SerializedName("sel_wrg")
        private final List<String> selectedWrongAnswerColors;
        @SerializedName("wrg")
        private final List<String> wrongAnswerColors;
        public static final Parcelable.Creator<AnswerChoiceColor> CREATOR = new AnswerChoiceColorCreator();

        /**
         * Takes ArrayList because createStringArrayList returns one, but stores the lists as List,
         * and all four must be non-null. This argument order, not the field declaration order,
         * fixes the parcel layout.
         */
        public AnswerChoiceColor(ArrayList<String> questionChoiceColors, ArrayList<String> wrongAnswerColors, ArrayList<String> selectedWrongAnswerColors, ArrayList<String> selectedCorrectAnswerColors) {
            Intrinsics.checkNotNullParameter(questionChoiceColors, "questionChoiceColors");
            Intrinsics.checkNotNullParameter(wrongAnswerColors, "wrongAnswerColors");
            Intrinsics.checkNotNullParameter(selectedWrongAnswerColors, "selectedWrongAnswerColors");
            Intrinsics.checkNotNullParameter(selectedCorrectAnswerColors, "selectedCorrectAnswerColors");
            this.questionChoiceColors = questionChoiceColors;
            this.wrongAnswerColors = wrongAnswerColors;
            this.selectedWrongAnswerColors = selectedWrongAnswerColors;
            this.selectedCorrectAnswerColors = selectedCorrectAnswerColors;
        }

        @Override
        public String toString() {
            return LandscapeImageMapper.appendList(AppUtils2.startStringBuilder("AnswerChoiceColor(questionChoiceColors=").append(this.questionChoiceColors).append(", wrongAnswerColors=").append(this.wrongAnswerColors).append(", selectedWrongAnswerColors=").append(this.selectedWrongAnswerColors).append(", selectedCorrectAnswerColors="), this.selectedCorrectAnswerColors, ')');
        }

        @Override
        public int hashCode() {
            // Covers the same four lists that equals compares, so equal objects keep equal hashes.
            return this.selectedCorrectAnswerColors.hashCode() + CommonUtils.hashCombineList(this.selectedWrongAnswerColors, CommonUtils.hashCombineList(this.wrongAnswerColors, this.questionChoiceColors.hashCode() * 31, 31), 31);
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof AnswerChoiceColor)) {
                return false;
            }
            AnswerChoiceColor answerChoiceColor = (AnswerChoiceColor) obj;
            // List equality goes element by element in order, so [a, b] and [b, a] count as
            // different color sets.
            if (!Intrinsics.areEqual(this.questionChoiceColors, answerChoiceColor.questionChoiceColors)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.wrongAnswerColors, answerChoiceColor.wrongAnswerColors)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.selectedWrongAnswerColors, answerChoiceColor.selectedWrongAnswerColors)) {
                return false;
            }
            return Intrinsics.areEqual(this.selectedCorrectAnswerColors, answerChoiceColor.selectedCorrectAnswerColors);
        }

        public final List<String> getQuestionChoiceColors() {
            return this.questionChoiceColors;
        }

        public final List<String> getSelectedCorrectAnswerColors() {
            return this.selectedCorrectAnswerColors;
        }

        public final List<String> getSelectedWrongAnswerColors() {
            return this.selectedWrongAnswerColors;
        }

        public final List<String> getWrongAnswerColors() {
            return this.wrongAnswerColors;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            Intrinsics.checkNotNullParameter(parcel, "out");
            // Each list goes out as a string list in constructor order, and createFromParcel below
            // must read four lists in exactly this order.
            parcel.writeStringList(this.questionChoiceColors);
            parcel.writeStringList(this.wrongAnswerColors);
            parcel.writeStringList(this.selectedWrongAnswerColors);
            parcel.writeStringList(this.selectedCorrectAnswerColors);
        }

        public static final class AnswerChoiceColorCreator implements Parcelable.Creator<AnswerChoiceColor> {
            @Override
            public AnswerChoiceColor createFromParcel(Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // The four createStringArrayList calls, evaluated left to right, rebuild the lists
                // in written order. Each returns a new ArrayList, which matches the constructor's
                // parameter type.
                return new AnswerChoiceColor(parcel.createStringArrayList(), parcel.createStringArrayList(), parcel.createStringArrayList(), parcel.createStringArrayList());
            }

            @Override
            public AnswerChoiceColor[] newArray(int i) {
                return new AnswerChoiceColor[i];
            }
        }
    }
}
