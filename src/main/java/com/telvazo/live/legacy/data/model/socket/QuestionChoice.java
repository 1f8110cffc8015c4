/*
 * Represents one question choice as an id and text, which Gson fills from cid and choice. Both
 * values are passed up to ChoiceModel, so its id and text mirror them. It writes the same
 * two-string parcel layout as ChoiceModel and has its own CREATOR that rebuilds this subclass.
 * equals and hashCode compare both fields.
 */
package com.telvazo.live.legacy.data.model.socket;

import app.support.AppUtils2;
import kotlin.jvm.internal.Intrinsics;
import app.support.RequiredParams;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public final class QuestionChoice extends ChoiceModel {
    @SerializedName("cid")
    private final String choiceId;
    @SerializedName("choice")
    private final String choiceText;
    public static final Parcelable.Creator<QuestionChoice> CREATOR = new QuestionChoiceCreator();

    /**
     * super runs first, so a null argument is rejected by ChoiceModel's check, reported as id or
     * text, before the checks here run.
     */
    public QuestionChoice(String choiceId, String choiceText) {
        super(choiceId, choiceText);
        Intrinsics.checkNotNullParameter(choiceId, "choiceId");
        Intrinsics.checkNotNullParameter(choiceText, "choiceText");
        this.choiceId = choiceId;
        this.choiceText = choiceText;
    }

    @Override
    public String toString() {
        return RequiredParams.appendWithSuffix(AppUtils2.startStringBuilder("QuestionChoice(choiceId=").append(this.choiceId).append(", choiceText="), this.choiceText, ')');
    }

    @Override
    public int hashCode() {
        // Computes 31 times the choiceId hash plus the choiceText hash, from the same two fields
        // that equals compares.
        return this.choiceText.hashCode() + (this.choiceId.hashCode() * 31);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Only another QuestionChoice matches. An AnsweredQuestionChoice with the same id and text
        // does not.
        if (!(obj instanceof QuestionChoice)) {
            return false;
        }
        QuestionChoice questionChoice = (QuestionChoice) obj;
        if (!Intrinsics.areEqual(this.choiceId, questionChoice.choiceId)) {
            return false;
        }
        return Intrinsics.areEqual(this.choiceText, questionChoice.choiceText);
    }

    public final String getChoiceId() {
        return this.choiceId;
    }

    public final String getChoiceText() {
        return this.choiceText;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        parcel.writeString(this.choiceId);
        parcel.writeString(this.choiceText);
    }

    public static final class QuestionChoiceCreator implements Parcelable.Creator<QuestionChoice> {
        @Override
        public QuestionChoice createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Reads the id and then the text, which matches writeToParcel, and left-to-right
            // argument evaluation keeps that order.
            return new QuestionChoice(parcel.readString(), parcel.readString());
        }

        @Override
        public QuestionChoice[] newArray(int i) {
            return new QuestionChoice[i];
        }
    }
}
