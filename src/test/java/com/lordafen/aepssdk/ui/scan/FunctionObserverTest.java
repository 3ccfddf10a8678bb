/*
 * Runs FunctionObserver through a real MutableLiveData. Two wrappers of the same lambda are
 * registered, yet one setValue records one value, so LiveData counts them as a single observer.
 */
package com.lordafen.aepssdk.ui.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import androidx.lifecycle.MutableLiveData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** A function adapted to a LiveData observer: values reach it, and observers of one function are one. */
@RunWith(RobolectricTestRunner.class)
public class FunctionObserverTest {

    @Test
    public void deliversValuesAndIsEqualForOneFunction() {
        List<String> seen = new ArrayList<>();
        Function1<String, Unit> function = value -> {
            seen.add(value);
            return Unit.INSTANCE;
        };
        MutableLiveData<String> data = new MutableLiveData<>();
        data.observeForever(new FunctionObserver<>(function));
        data.observeForever(new FunctionObserver<>(function));
        data.setValue("a");
        // One entry, not two, because the second observeForever matched the first wrapper.
        assertEquals(List.of("a"), seen);

        assertEquals(new FunctionObserver<>(function).hashCode(), new FunctionObserver<>(function).hashCode());
        assertNotEquals(new FunctionObserver<>(function), new FunctionObserver<String>(value -> Unit.INSTANCE));
        // A fresh wrapper removes the registered one only because equality follows the wrapped
        // function; after that, "b" reaches no one.
        data.removeObserver(new FunctionObserver<>(function));
        data.setValue("b");
        assertEquals(List.of("a"), seen);
    }
}
