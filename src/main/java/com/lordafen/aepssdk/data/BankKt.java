/*
 * Converts a bank response into Bank objects. Entries whose IIN is the literal text "NULL" are
 * dropped first, then each remaining entry is mapped with toBank, keeping response order.
 */
package com.lordafen.aepssdk.data;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class BankKt {


    public static final List<Bank> toBankList(BankAepsResponse response) {

        Intrinsics.checkNotNullParameter(response, "<this>");
        List<BankAeps> data = response.getData();
        ArrayList<BankAeps> valid = new ArrayList<>();
        for (BankAeps element : data) {
            // A null IIN is not equal to "NULL", so such an entry is kept.
            if (!Intrinsics.areEqual(element.getIin(), "NULL")) {
                valid.add(element);
            }
        }
        List<Bank> banks = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(valid, 10));
        for (BankAeps bank : valid) {

            banks.add(bank.toBank());
        }
        return banks;
    }
}
