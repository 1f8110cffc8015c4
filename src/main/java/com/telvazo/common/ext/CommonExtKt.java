/*
 * Adapts Android observables: combineWith registers two LiveData sources on one MediatorLiveData
 * through wrappers that each receive the result, the block and both sources, and observeField
 * forwards each non-null ObservableField value to a callback, starting with the current one.
 */
package com.telvazo.common.ext;

import app.support.ChangeForwarder;
import kotlin.jvm.functions.Function1;
import app.support.Intrinsics;
import app.support.LambdaObserver2;
import app.support.UnitValue;

import androidx.databinding.Observable;
import androidx.databinding.ObservableField;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import kotlin.jvm.functions.Function2;

/**
 * 通用扩展函数文件。
 */
public final class CommonExtKt {

    /**
     * 合并两个 LiveData 对象。
     *
     * @param liveData 第一个 LiveData 对象。
     * @param liveData2 第二个 LiveData 对象。
     * @param block 合并数据的函数。
     * @return 合并后的 LiveData 对象。
     */
    public static final MediatorLiveData combineWith(LiveData liveData, LiveData liveData2, Function2 block) {
        Intrinsics.checkNotNullParameter(liveData, "<this>");
        Intrinsics.checkNotNullParameter(liveData2, "liveData");
        Intrinsics.checkNotNullParameter(block, "block");
        // MediatorLiveData only observes its sources while it has an active observer, so the
        // combined value does not update until something observes the returned object.
        MediatorLiveData result = new MediatorLiveData();
        CombineOnSourceChange action = new CombineOnSourceChange(result, block, liveData, liveData2);
        result.addSource(liveData, new LambdaObserver2(action, 3));
        CombineOnOtherChange action2 = new CombineOnOtherChange(result, block, liveData, liveData2);
        result.addSource(liveData2, new ChangeForwarder(action2, 1));
        return result;
    }

    public static final <T> void observeField(ObservableField<T> field, final Function1<? super T, UnitValue> callback) {
        Intrinsics.checkNotNullParameter(field, "<this>");
        // The callback ignores propertyId and rereads the field, so each change notification
        // delivers the latest value, and a change to null delivers nothing.
        field.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public final void onPropertyChanged(Observable observable, int propertyId) {
                Intrinsics.checkNotNullParameter(observable, "observable");
                T value = field.get();
                if (value != null) {
                    callback.invoke(value);
                }
            }
        });
        // Invoked once right away so the caller sees the current value without waiting for a
        // change; a field still holding null triggers no call.
        T value = field.get();
        if (value != null) {
            callback.invoke(value);
        }
    }

}
