package com.lordafen.aepssdk.data;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class BankKt {


    /**
     * Banks whose IIN compares to the literal "NULL" are dropped before mapping. The rest keep
     * their response order, and empty data gives an empty list.
     */
    public static final List<Bank> toBankList(BankAepsResponse response) {

        Intrinsics.checkNotNullParameter(response, "<this>");
        List<BankAeps> data = response.getData();
        ArrayList valid = new ArrayList();
        for (Object element : data) {
            BankAeps it = (BankAeps)element;
            // Only entries where this check fails are kept. The IIN is compared with the text
            // "NULL" exactly as written.
            if (!Intrinsics.areEqual((Object)it.getIin(), (Object)"NULL")) {
                valid.add(element);
            }
        }
        Iterable<BankAeps> iterable = (Iterable<BankAeps>)valid;
        Collection collection = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (Object item : iterable) {
            BankAeps bank = (BankAeps)item;

            collection.add(bank.toBank());
        }
        return (List<Bank>)collection;
    }
}
