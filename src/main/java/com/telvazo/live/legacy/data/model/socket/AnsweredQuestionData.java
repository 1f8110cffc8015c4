/*
 * Carries one question with its answered choices, its position and count within the quiz, a timer
 * duration and an AnswerTheme, as parsed from JSON by Gson. The choices list is the only field
 * allowed to be null. equals, hashCode and the parcel code each handle that case, and the parcel
 * marks it with a 0 or 1 flag. writeToParcel and AnsweredQuestionDataCreator.createFromParcel
 * share one fixed field order, with each choice and the theme handing off to their own parcel
 * code. toQuestionModel reduces the data to the fields a QuestionModel takes.
 */
package com.telvazo.live.legacy.data.model.socket;

import app.support.AppUtils2;
import kotlin.jvm.internal.Intrinsics;
import app.support.CommonUtils;
import support.QuestionModel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public final class AnsweredQuestionData implements Parcelable {
    @SerializedName("choices")
    private final List<AnsweredQuestionChoice> choices;
    @SerializedName("duration")
    private final int timerDuration;
    @SerializedName("thm")
    private final AnswerTheme answerTheme;
    @SerializedName("qid")
    private final String questionId;
    public static final Parcelable.Creator<AnsweredQuestionData> CREATOR = new AnsweredQuestionDataCreator();
    @SerializedName("qst_cnt")
    private final int totalQuestionCount;
    @SerializedName("info")
    private final String info;
    @SerializedName("seq")
    private final int questionOrder;
    @SerializedName("question")
    private final String question;
    @SerializedName("qz_id")
    private final String quizSessionId;
    @SerializedName("type")
    private final String type;

    /**
     * All arguments except choices must be non-null. The parameter order equals the parcel order,
     * so the Creator can pass its values straight through.
     */
    public AnsweredQuestionData(String questionId, String quizSessionId, int questionOrder, String type, String info, String question, int totalQuestionCount, ArrayList<AnsweredQuestionChoice> choices, int timerDuration, AnswerTheme answerTheme) {
        Intrinsics.checkNotNullParameter(questionId, "questionId");
        Intrinsics.checkNotNullParameter(quizSessionId, "quizSessionId");
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(info, "info");
        Intrinsics.checkNotNullParameter(question, "question");
        Intrinsics.checkNotNullParameter(answerTheme, "answerTheme");
        this.questionId = questionId;
        this.quizSessionId = quizSessionId;
        this.questionOrder = questionOrder;
        this.type = type;
        this.info = info;
        this.question = question;
        this.totalQuestionCount = totalQuestionCount;
        this.choices = choices;
        this.timerDuration = timerDuration;
        this.answerTheme = answerTheme;
    }

    @Override
    public String toString() {
        StringBuilder append = AppUtils2.startStringBuilder("AnsweredQuestionData(questionId=").append(this.questionId).append(", quizSessionId=").append(this.quizSessionId).append(", questionOrder=").append(this.questionOrder).append(", type=").append(this.type).append(", info=").append(this.info).append(", question=").append(this.question).append(", totalQuestionCount=").append(this.totalQuestionCount).append(", choices=").append(this.choices).append(", timerDuration=").append(this.timerDuration).append(", answerTheme=").append(this.answerTheme).append(')');
        return append.toString();
    }

    @Override
    public int hashCode() {
        // Folds the fields in equals order, adding the int fields directly before each multiply by
        // 31.
        int hashCombine = CommonUtils.hashCombine(this.type, (CommonUtils.hashCombine(this.quizSessionId, this.questionId.hashCode() * 31, 31) + this.questionOrder) * 31, 31);
        int i = 0;
        int hashCombine2 = (CommonUtils.hashCombine(this.question, CommonUtils.hashCombine(this.info, hashCombine, 31), 31) + this.totalQuestionCount) * 31;
        List<AnsweredQuestionChoice> list = this.choices;
        // A null list adds 0 here while an empty list adds 1, its List.hashCode, so the two hash
        // differently, just as equals treats them as different.
        if (list != null) {
            i = list.hashCode();
        }
        return this.answerTheme.hashCode() + (((hashCombine2 + i) * 31 + this.timerDuration) * 31);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AnsweredQuestionData)) {
            return false;
        }
        AnsweredQuestionData answeredQuestionData = (AnsweredQuestionData) obj;
        if (!Intrinsics.areEqual(this.questionId, answeredQuestionData.questionId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.quizSessionId, answeredQuestionData.quizSessionId)) {
            return false;
        }
        if (this.questionOrder != answeredQuestionData.questionOrder) {
            return false;
        }
        if (!Intrinsics.areEqual(this.type, answeredQuestionData.type)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.info, answeredQuestionData.info)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.question, answeredQuestionData.question)) {
            return false;
        }
        if (this.totalQuestionCount != answeredQuestionData.totalQuestionCount) {
            return false;
        }
        // Null-safe: two null lists are equal, but a null and an empty list are not. Non-null
        // lists compare element by element with AnsweredQuestionChoice.equals.
        if (!Intrinsics.areEqual(this.choices, answeredQuestionData.choices)) {
            return false;
        }
        if (this.timerDuration != answeredQuestionData.timerDuration) {
            return false;
        }
        return Intrinsics.areEqual(this.answerTheme, answeredQuestionData.answerTheme);
    }

    public final AnswerTheme getAnswerTheme() {
        return this.answerTheme;
    }

    public final List<AnsweredQuestionChoice> getChoices() {
        return this.choices;
    }

    public final String getQuestionId() {
        return this.questionId;
    }

    public final String getQuizSessionId() {
        return this.quizSessionId;
    }

    public final QuestionModel toQuestionModel() {
        // Keeps the session id, question id, info, question text and type, and converts the theme
        // through toColorScheme, which drops the choice colors. Choices, timer, order and count
        // are not passed on.
        return new QuestionModel(this.quizSessionId, this.questionId, this.info, this.question, this.type, this.answerTheme.toColorScheme());
    }

    public final int getTimerDuration() {
        return this.timerDuration;
    }

    public final String getType() {
        return this.type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        // The Parcel holds no field names, so this write order must match the read order in
        // AnsweredQuestionDataCreator.createFromParcel exactly.
        parcel.writeString(this.questionId);
        parcel.writeString(this.quizSessionId);
        parcel.writeInt(this.questionOrder);
        parcel.writeString(this.type);
        parcel.writeString(this.info);
        parcel.writeString(this.question);
        parcel.writeInt(this.totalQuestionCount);
        List<AnsweredQuestionChoice> list = this.choices;
        // Flag 0 marks a null list. Otherwise the code writes flag 1, the size, then each choice's
        // record. Three choices write 1, 3 and three records, and an empty list writes 1, 0, which
        // reads back as an empty list, not null.
        if (list == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(list.size());
            for (AnsweredQuestionChoice choice : list) {
                choice.writeToParcel(parcel, i);
            }
        }
        parcel.writeInt(this.timerDuration);
        // The theme goes last, inline and with no flag, which relies on the constructor's non-null
        // check.
        this.answerTheme.writeToParcel(parcel, i);
    }

    public static final class AnsweredQuestionDataCreator implements Parcelable.Creator<AnsweredQuestionData> {
        @Override
        public AnsweredQuestionData createFromParcel(Parcel parcel) {
            ArrayList<AnsweredQuestionChoice> arrayList;
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            String readString = parcel.readString();
            String readString2 = parcel.readString();
            int readInt = parcel.readInt();
            String readString3 = parcel.readString();
            String readString4 = parcel.readString();
            String readString5 = parcel.readString();
            int readInt2 = parcel.readInt();
            // The reads mirror the writes: a 0 flag gives a null list, and otherwise a count is
            // followed by that many choices.
            if (parcel.readInt() == 0) {
                arrayList = null;
            } else {
                int readInt3 = parcel.readInt();
                // A negative count makes the ArrayList constructor throw IllegalArgumentException.
                // A count of 0 gives an empty list and skips the loop.
                arrayList = new ArrayList<>(readInt3);
                for (int i = 0; i != readInt3; i++) {
                    arrayList.add(AnsweredQuestionChoice.CREATOR.createFromParcel(parcel));
                }
            }
            // The timer readInt in the argument list runs after the choices are read and before
            // the theme, because arguments evaluate left to right.
            return new AnsweredQuestionData(readString, readString2, readInt, readString3, readString4, readString5, readInt2, arrayList, parcel.readInt(), AnswerTheme.CREATOR.createFromParcel(parcel));
        }

        @Override
        public AnsweredQuestionData[] newArray(int i) {
            return new AnsweredQuestionData[i];
        }
    }
}
