/*
 * Represents one answer choice with an id, text, a right-answer flag and an int count under the
 * cnt key, filled by Gson and parceled for Android. It extends ChoiceModel and passes id and text
 * up, so ChoiceModel.id and text mirror choiceId and choiceText. It writes its own parcel layout
 * and has its own CREATOR, which hides ChoiceModel.CREATOR and rebuilds this subclass. equals and
 * hashCode compare all four fields.
 */
package com.telvazo.live.legacy.data.model.socket;

import app.support.AppUtils2;
import kotlin.jvm.internal.Intrinsics;
import app.support.CommonUtils;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public final class AnsweredQuestionChoice extends ChoiceModel {
    @SerializedName("cid")
    private final String choiceId;
    @SerializedName("choice")
    private final String choiceText;
    @SerializedName("cnt")
    private final int numAnswerTakers;
    @SerializedName("answer")
    private final boolean isRightAnswer;
    public static final Parcelable.Creator<AnsweredQuestionChoice> CREATOR = new AnsweredQuestionChoiceCreator();

    /**
     * super runs first, so ChoiceModel's own null checks fire before the ones here, and a null
     * choiceId is reported under the name id.
     */
    public AnsweredQuestionChoice(String choiceId, String choiceText, boolean isRightAnswer, int numAnswerTakers) {
        super(choiceId, choiceText);
        Intrinsics.checkNotNullParameter(choiceId, "choiceId");
        Intrinsics.checkNotNullParameter(choiceText, "choiceText");
        this.choiceId = choiceId;
        this.choiceText = choiceText;
        this.isRightAnswer = isRightAnswer;
        this.numAnswerTakers = numAnswerTakers;
    }

    @Override
    public String toString() {
        return AppUtils2.appendIntAndChar(AppUtils2.startStringBuilder("AnsweredQuestionChoice(choiceId=").append(this.choiceId).append(", choiceText=").append(this.choiceText).append(", isRightAnswer=").append(this.isRightAnswer).append(", numAnswerTakers="), this.numAnswerTakers, ')');
    }

    @Override
    public int hashCode() {
        // The flag adds 1 when true and 0 when false. Two choices that differ only in
        // isRightAnswer therefore differ in hash by exactly 31, since the flag is multiplied by 31
        // before the count is added.
        return Integer.hashCode(this.numAnswerTakers) + ((CommonUtils.hashCombine(this.choiceText, this.choiceId.hashCode() * 31, 31) + (this.isRightAnswer ? 1 : 0)) * 31);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Only another AnsweredQuestionChoice can be equal. A QuestionChoice or plain ChoiceModel
        // with the same id and text is not.
        if (!(obj instanceof AnsweredQuestionChoice)) {
            return false;
        }
        AnsweredQuestionChoice answeredQuestionChoice = (AnsweredQuestionChoice) obj;
        if (!Intrinsics.areEqual(this.choiceId, answeredQuestionChoice.choiceId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.choiceText, answeredQuestionChoice.choiceText)) {
            return false;
        }
        if (this.isRightAnswer != answeredQuestionChoice.isRightAnswer) {
            return false;
        }
        return this.numAnswerTakers == answeredQuestionChoice.numAnswerTakers;
    }

    public final String getChoiceId() {
        return this.choiceId;
    }

    public final String getChoiceText() {
        return this.choiceText;
    }

    public final int getNumAnswerTakers() {
        return this.numAnswerTakers;
    }

    public final boolean isRightAnswer() {
        return this.isRightAnswer;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Replaces ChoiceModel's layout: after the id and text it adds the flag as 1 or 0 and then
        // the count, in the order the Creator reads them.
        Intrinsics.checkNotNullParameter(parcel, "out");
        parcel.writeString(this.choiceId);
        parcel.writeString(this.choiceText);
        parcel.writeInt(this.isRightAnswer ? 1 : 0);
        parcel.writeInt(this.numAnswerTakers);
    }

    public static final class AnsweredQuestionChoiceCreator implements Parcelable.Creator<AnsweredQuestionChoice> {
        @Override
        public AnsweredQuestionChoice createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Arguments are read left to right, which matches the write order, and readInt() != 0
            // turns the stored 1 or 0 back into the flag.
            return new AnsweredQuestionChoice(parcel.readString(), parcel.readString(), parcel.readInt() != 0, parcel.readInt());
        }

        @Override
        public AnsweredQuestionChoice[] newArray(int i) {
            return new AnsweredQuestionChoice[i];
        }
    }
}
