package com.jalvitix.apponlease.ui.categories;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.CategoryAdapter;
import app.base.progress.BaseProgressFragment;
import app.menu.SharedViewModel;
import app.network.ApiCallback;

import java.lang.reflect.Type;
import java.util.List;

import l.m.b.e;
import l.o.u;
import l.o.v;

import m.c.b.l_2;

/**
 * Shows categories from the network. The search text comes from the activity's shared
 * SharedViewModel.
 */
public final class CategoriesFragment extends BaseProgressFragment {
    @Override
    public View P(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        n.i.b.c.e(inflater, "inflater");
        return inflater.inflate(com.jalvitix.apponlease.R.layout.fragment_categories, group, false);
    }

    @Override
    public void d0(View view, Bundle bundle) {
        n.i.b.c.e(view, "view");
        e activity = i0();
        u viewModelOwner = new v(activity).a(SharedViewModel.class);
        n.i.b.c.d(viewModelOwner, "ViewModelProvider(requir\u2026redViewModel::class.java)");
        SharedViewModel sharedViewModel = (SharedViewModel) viewModelOwner;
        RecyclerView recyclerView = (RecyclerView) view.findViewById(com.jalvitix.apponlease.R.id.rvCategory);
        n.i.b.c.d(recyclerView, "rvCategory");
        Context context = n();
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        e requiredActivity = i0();
        n.i.b.c.d(requiredActivity, "requireActivity()");
        CategoryAdapter adapter = new CategoryAdapter(requiredActivity);
        recyclerView.setAdapter(adapter);
        // The observer's lifecycle owner is the activity, not this fragment's view.
        sharedViewModel.selectedId.e(i0(), new CategoryFilterObserver<>(adapter));
        m.c.a.a.a.n(this).j("146", "92").n(new ApiCallback(this) {
            @Override
            public void onSuccess(String body) {
                n.i.b.c.e(body, "body");
                // Only the part before the first "~" is JSON
                String correctedJson = (String) n.n.e.i(body, new String[]{"~"}, false, 0, 6).get(0);
                // The subclass keeps the List<? extends CategoryItem> element type for parsing.
                Type listType = new CategoryListTypeToken().b;
                l_2 gsonBuilder = new l_2();
                gsonBuilder.j = true;
                Object parsed = gsonBuilder.a().c(correctedJson, listType);
                n.i.b.c.d(parsed, "GsonBuilder().setLenient\u2026Json(correctedJson, type)");
                List list = (List) parsed;
                CategoryAdapter categoryAdapter = adapter;
                categoryAdapter.getClass();
                n.i.b.c.e(list, "itemList");
                // Both lists are replaced by the unfiltered response, so a query typed before it
                // arrives is not applied until the text changes again.
                categoryAdapter.allItems = list;
                categoryAdapter.items = list;
                categoryAdapter.a_3.b();
            }
        });
    }
}
