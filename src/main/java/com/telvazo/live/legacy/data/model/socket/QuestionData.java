/*
 * Carries one question as received in JSON: the question and quiz session ids, position, type,
 * info text, question text, total question count, an optional list of QuestionChoice, a timer
 * duration and a QuestionTheme. The object is immutable and compares by every field. It implements
 * Parcelable with a fixed field order shared by writeToParcel and QuestionDataCreator. Only the
 * choices list may be null, and the parcel flags it so the reader knows whether a count and
 * elements follow. toQuestionModel turns it into a QuestionModel, converting the theme with
 * toColors.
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

public final class QuestionData implements Parcelable {
    /**
     * Android looks up this static field by name to rebuild a QuestionData from a Parcel.
     */
    public static final Parcelable.Creator<QuestionData> CREATOR = new QuestionDataCreator();
    @SerializedName("choices")
    private final List<QuestionChoice> choices;
    @SerializedName("duration")
    private final int timerDuration;
    @SerializedName("qst_cnt")
    private final int totalQuestionCount;
    @SerializedName("thm")
    private final QuestionTheme questionTheme;
    @SerializedName("qid")
    private final String questionId;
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
     * Every argument except choices must be non-null. This order is also the order written to and
     * read from the parcel.
     */
    public QuestionData(String questionId, String quizSessionId, int questionOrder, String type, String info, String question, int totalQuestionCount, ArrayList<QuestionChoice> choices, int timerDuration, QuestionTheme questionTheme) {
        Intrinsics.checkNotNullParameter(questionId, "questionId");
        Intrinsics.checkNotNullParameter(quizSessionId, "quizSessionId");
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(info, "info");
        Intrinsics.checkNotNullParameter(question, "question");
        Intrinsics.checkNotNullParameter(questionTheme, "questionTheme");
        this.questionId = questionId;
        this.quizSessionId = quizSessionId;
        this.questionOrder = questionOrder;
        this.type = type;
        this.info = info;
        this.question = question;
        this.totalQuestionCount = totalQuestionCount;
        this.choices = choices;
        this.timerDuration = timerDuration;
        this.questionTheme = questionTheme;
    }

    @Override
    public String toString() {
        StringBuilder append = AppUtils2.startStringBuilder("QuestionData(questionId=").append(this.questionId).append(", quizSessionId=").append(this.quizSessionId).append(", questionOrder=").append(this.questionOrder).append(", type=").append(this.type).append(", info=").append(this.info).append(", question=").append(this.question).append(", totalQuestionCount=").append(this.totalQuestionCount).append(", choices=").append(this.choices).append(", timerDuration=").append(this.timerDuration).append(", questionTheme=").append(this.questionTheme).append(')');
        return append.toString();
    }

    @Override
    public int hashCode() {
        // Starts from questionId and folds in the fields in equals order, adding the int fields
        // directly before each multiply by 31.
        int hashCombine = CommonUtils.hashCombine(this.type, (CommonUtils.hashCombine(this.quizSessionId, this.questionId.hashCode() * 31, 31) + this.questionOrder) * 31, 31);
        int i = 0;
        int hashCombine2 = (CommonUtils.hashCombine(this.question, CommonUtils.hashCombine(this.info, hashCombine, 31), 31) + this.totalQuestionCount) * 31;
        List<QuestionChoice> list = this.choices;
        // Null adds 0 while an empty list adds 1, its List.hashCode, which is consistent with
        // equals telling the two apart.
        if (list != null) {
            i = list.hashCode();
        }
        return this.questionTheme.hashCode() + (((hashCombine2 + i) * 31 + this.timerDuration) * 31);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof QuestionData)) {
            return false;
        }
        QuestionData questionData = (QuestionData) obj;
        if (!Intrinsics.areEqual(this.questionId, questionData.questionId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.quizSessionId, questionData.quizSessionId)) {
            return false;
        }
        if (this.questionOrder != questionData.questionOrder) {
            return false;
        }
        if (!Intrinsics.areEqual(this.type, questionData.type)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.info, questionData.info)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.question, questionData.question)) {
            return false;
        }
        if (this.totalQuestionCount != questionData.totalQuestionCount) {
            return false;
        }
        // Intrinsics.areEqual is null-safe here: null matches only null, and non-null lists
        // compare element by element with QuestionChoice.equals.
        if (!Intrinsics.areEqual(this.choices, questionData.choices)) {
            return false;
        }
        if (this.timerDuration != questionData.timerDuration) {
            return false;
        }
        return Intrinsics.areEqual(this.questionTheme, questionData.questionTheme);
    }

    public final List<QuestionChoice> getChoices() {
        return this.choices;
    }

    public final String getQuestionId() {
        return this.questionId;
    }

    public final int getQuestionOrder() {
        return this.questionOrder;
    }

    public final QuestionTheme getQuestionTheme() {
        return this.questionTheme;
    }

    public final String getQuizSessionId() {
        return this.quizSessionId;
    }

    public final QuestionModel toQuestionModel() {
        // Passes the session id first, then the question id, info, question, type and the colors
        // from QuestionTheme.toColors. Order, count, choices and timer are left out.
        return new QuestionModel(this.quizSessionId, this.questionId, this.info, this.question, this.type, this.questionTheme.toColors());
    }

    public final int getTimerDuration() {
        return this.timerDuration;
    }

    public final int getTotalQuestionCount() {
        return this.totalQuestionCount;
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
        // The parcel stores values without names, so this sequence must match
        // QuestionDataCreator.createFromParcel line for line.
        parcel.writeString(this.questionId);
        parcel.writeString(this.quizSessionId);
        parcel.writeInt(this.questionOrder);
        parcel.writeString(this.type);
        parcel.writeString(this.info);
        parcel.writeString(this.question);
        parcel.writeInt(this.totalQuestionCount);
        List<QuestionChoice> list = this.choices;
        // 0 means no list, and 1 is followed by the size and each choice's two strings. For two
        // choices the stream holds 1, 2, then the id and text of each.
        if (list == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(list.size());
            for (QuestionChoice choice : list) {
                choice.writeToParcel(parcel, i);
            }
        }
        parcel.writeInt(this.timerDuration);
        // Written last and with no null flag, which relies on the constructor's check to guarantee
        // it is present.
        this.questionTheme.writeToParcel(parcel, i);
    }

    public static final class QuestionDataCreator implements Parcelable.Creator<QuestionData> {
        @Override
        public QuestionData createFromParcel(Parcel parcel) {
            ArrayList<QuestionChoice> arrayList;
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            String readString = parcel.readString();
            String readString2 = parcel.readString();
            int readInt = parcel.readInt();
            String readString3 = parcel.readString();
            String readString4 = parcel.readString();
            String readString5 = parcel.readString();
            int readInt2 = parcel.readInt();
            // Mirrors the write side: flag 0 leaves the list null, and otherwise the code reads
            // the size and then that many QuestionChoice records.
            if (parcel.readInt() == 0) {
                arrayList = null;
            } else {
                int readInt3 = parcel.readInt();
                arrayList = new ArrayList<>(readInt3);
                // Runs once per counted element, so a count of 0 leaves an empty list rather than
                // null.
                for (int i = 0; i != readInt3; i++) {
                    arrayList.add(QuestionChoice.CREATOR.createFromParcel(parcel));
                }
            }
            // Arguments evaluate left to right, so the timer int is read after the choices and
            // before QuestionTheme.CREATOR reads the theme.
            return new QuestionData(readString, readString2, readInt, readString3, readString4, readString5, readInt2, arrayList, parcel.readInt(), QuestionTheme.CREATOR.createFromParcel(parcel));
        }

        @Override
        public QuestionData[] newArray(int i) {
            return new QuestionData[i];
        }
    }
}
