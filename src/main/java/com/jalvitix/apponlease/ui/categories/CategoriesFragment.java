/*
 * Displays categories in a vertical list and filters them by the shared search text. onViewCreated
 * sets up the RecyclerView with a CategoryAdapter and subscribes a CategoryFilterObserver to the
 * activity-scoped SelectionViewModel. It then starts an asynchronous categories request. On
 * success the response body is trimmed, parsed with Gson into CategoryItem objects, stored as both
 * the full and the shown list, and filtered again by any query already present.
 */
package com.jalvitix.apponlease.ui.categories;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.CategoryAdapter;
import app.base.progress.BaseProgressFragment;
import app.menu.SelectionViewModel;
import app.network.ApiCallback;
import app.network.ApiClient;

import java.lang.reflect.Type;
import java.util.List;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.google.gson.GsonBuilder;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Shows categories from the network. The search text comes from the activity's shared
 * SelectionViewModel.
 */
public final class CategoriesFragment extends BaseProgressFragment {
    /**
     * Inflates fragment_categories without attaching it to the parent; the RecyclerView inside is
     * looked up in onViewCreated.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return inflater.inflate(com.jalvitix.apponlease.R.layout.fragment_categories, group, false);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        FragmentActivity activity = requireActivity();
        // Using requireActivity() ties the model to the host activity, so this is the same
        // instance CategoriesActivity writes search text into.
        SelectionViewModel sharedViewModel = new ViewModelProvider(activity).get(SelectionViewModel.class);
        Intrinsics.checkNotNullExpressionValue(sharedViewModel, "ViewModelProvider(requir\u2026redViewModel::class.java)");
        RecyclerView recyclerView = view.findViewById(com.jalvitix.apponlease.R.id.rvCategory);
        Intrinsics.checkNotNullExpressionValue(recyclerView, "rvCategory");
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        FragmentActivity requiredActivity = requireActivity();
        Intrinsics.checkNotNullExpressionValue(requiredActivity, "requireActivity()");
        CategoryAdapter adapter = new CategoryAdapter(requiredActivity);
        recyclerView.setAdapter(adapter);
        // The observer's lifecycle owner is this fragment's view, so it goes with the view.
        sharedViewModel.selectedId.observe(getViewLifecycleOwner(), new CategoryFilterObserver(adapter));
        // The request completes asynchronously, so the list is filled only when onSuccess runs;
        // until then the adapter shows whatever it was created with.
        ApiClient.getApiService(this).getCategories("146", "92").enqueue(new ApiCallback(this) {
            @Override
            public void onSuccess(String body) {
                Intrinsics.checkNotNullParameter(body, "body");
                // Only the part before the first "~" is JSON
                String correctedJson = StringsKt.split(body, new String[]{"~"}, false, 0).get(0);
                // CategoryListTypeToken supplies the generic list type Gson needs to build
                // CategoryItem objects.
                Type listType = new CategoryListTypeToken().getType();
                GsonBuilder gsonBuilder = new GsonBuilder();
                // Lenient parsing lets Gson accept JSON that is not strictly well formed.
                gsonBuilder.setLenient();
                List list = gsonBuilder.create().fromJson(correctedJson, listType);
                Intrinsics.checkNotNullExpressionValue(list, "GsonBuilder().setLenient\u2026Json(correctedJson, type)");
                Intrinsics.checkNotNullParameter(list, "itemList");
                // Both lists are replaced by the unfiltered response; a query typed before it
                // arrives is then applied to it.
                adapter.allItems = list;
                adapter.items = list;
                adapter.notifyDataSetChanged();
                // An empty query still passes this check and keeps every item, since every name
                // contains the empty string.
                if (sharedViewModel.selectedId.getValue() != null) {
                    new CategoryFilterObserver(adapter).onChanged(sharedViewModel.selectedId.getValue());
                }
            }
        });
    }
}
