/*
 * Subclassing TypeToken keeps the full generic type List<CounterHolder>, which erasure would
 * otherwise lose for Gson; MyPraiseListListener decodes the commentPraises array with it.
 */
package com.garvato.core.gallery;

import com.google.gson.reflect.TypeToken;
import com.garvato.core.gallery.module.CounterHolder;

import java.util.List;

final class MyPraiseListTypeToken extends TypeToken<List<CounterHolder>> {
    final MyPraiseListListener myPraiseListListener;

    MyPraiseListTypeToken(MyPraiseListListener myPraiseListListener) {
        super();
        this.myPraiseListListener = myPraiseListListener;
    }
}
