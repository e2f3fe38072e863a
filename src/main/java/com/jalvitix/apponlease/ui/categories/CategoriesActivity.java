package com.jalvitix.apponlease.ui.categories;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.navigation.NavController;

import app.base.progress.BaseProgressActivity;
import app.menu.SharedViewModel;
import app.util.fallback.FalseConditionCallback;
import app.util.fallback.FalseProvider;

import com.ferfalk.simplesearchview.SimpleSearchView;
import com.google.android.material.navigation.NavigationView;
import com.jalvitix.apponlease.R;

import java.lang.ref.WeakReference;
import java.util.ArrayDeque;
import java.util.HashSet;
import java.util.Set;

import l.h.b.e;
import l.h.b.g;
import l.o.u;
import l.o.v;
import l.q.i;
import l.q.j;
import l.q.k_2;
import l.q.k_2$a;
import l.q.v.c;
import l.q.v.d;

/**
 * Item selections from the navigation view are handled here in e(MenuItem), which onCreate
 * registers as the navigation view's listener.
 */
public final class CategoriesActivity extends BaseProgressActivity implements NavigationView.a {
    public c appBarConfiguration;
    public SimpleSearchView searchView;
    public NavigationView navView;
    public DrawerLayout drawerLayout;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        n.i.b.c.e(menu, "menu");
        MenuInflater menuInflater = getMenuInflater();
        n.i.b.c.d(menuInflater, "menuInflater");
        menuInflater.inflate(R.menu.menu_search, menu);
        return true;
    }

    // Opens the drawer at top-level destinations; otherwise navigates up, rebuilding the
    // parent task stack when only one destination is on the back stack.
    @Override
    public boolean w() {
        NavController navController = e.t(this, R.id.nav_host_fragment);
        // appBarConfiguration is assigned only in onCreate, so calling w() before then throws.
        c appBarConfiguration = this.appBarConfiguration;
        j found = null;
        if (appBarConfiguration == null) {
            n.i.b.c.j("appBarConfiguration");
            throw null;
        }
        n.i.b.c.f(navController, "$this$navigateUp");
        n.i.b.c.f(appBarConfiguration, "appBarConfiguration");
        l.j.b.e dispatcher = appBarConfiguration.b;
        j currentDestination = navController.d();
        Set<Integer> topLevelIds = appBarConfiguration.a;
        boolean handled = false;
        boolean navigatedUp;
        if (dispatcher != null && currentDestination != null && e.O(currentDestination, topLevelIds)) {
            dispatcher.a();
            navigatedUp = true;
        } else {
            boolean navigatedViaGraph;
            navigateBlock: {
                if (navController.e() == 1) {
                    j node = navController.d();
                    int currentId;
                    k_2 parent;
                    // Climbs from the current destination while the parent's n equals the child's
                    // id. Reaching a node with no parent means graph navigation did nothing, and
                    // the listener fallback below is used.
                    do {
                        currentId = node.g;
                        parent = node.f;
                        node = parent;
                        if (node == null) {
                            navigatedViaGraph = false;
                            break navigateBlock;
                        }
                    } while (parent.n == currentId);
                    Bundle bundle = new Bundle();
                    Activity activity = navController.b_3;
                    // The launching intent and its matched arguments are carried over only when
                    // that intent has data.
                    if (activity != null && activity.getIntent() != null && navController.b_3.getIntent().getData() != null) {
                        bundle.putParcelable("android-support-nav:controller:deepLinkIntent",
                                navController.b_3.getIntent());
                        j.a match = navController.d.e(new i(navController.b_3.getIntent()));
                        if (match != null) {
                            bundle.putAll(match.e.a(match.f));
                        }
                    }
                    Context context = navController.a_3;
                    Intent intent;
                    // An Activity context relaunches its own class. Otherwise the package's launch
                    // intent is used, or an empty Intent if the package has none.
                    if (context instanceof Activity) {
                        intent = new Intent(context, context.getClass());
                    } else {
                        intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
                        if (intent == null) {
                            intent = new Intent();
                        }
                    }
                    intent.addFlags(268468224);
                    k_2 graph = navController.d;
                    if (graph == null) {
                        throw new IllegalStateException("You must call setGraph() before calling getGraph()");
                    }
                    int targetId = node.g;
                    // Breadth-first search of the graph for the parent destination
                    ArrayDeque deque = new ArrayDeque<>();
                    deque.add(graph);
                    // `found` starts as null, so the loop stops at the first node whose id
                    // matches. This is breadth-first, so a shallower match wins over a deeper one
                    // with the same id.
                    while (!deque.isEmpty() && found == null) {
                        j current = (j) deque.poll();
                        if (current.g == targetId) {
                            found = current;
                            continue;
                        }
                        if (current instanceof k_2) {
                            k_2 graphNode = (k_2) current;
                            k_2$a iterator = new k_2$a(graphNode);
                            while (iterator.hasNext()) {
                                deque.add((j) iterator.next());
                            }
                        }
                    }
                    // The target id comes from a parent link, so this throws only if that parent
                    // is not reachable from the graph root.
                    if (found == null) {
                        String destinationName = j.d(context, targetId);
                        throw new IllegalArgumentException("Navigation destination " + destinationName
                                + " cannot be found in the navigation graph " + graph);
                    }
                    intent.putExtra("android-support-nav:controller:deepLinkIds", found.b());
                    intent.putExtra("android-support-nav:controller:deepLinkExtras", bundle);
                    if (intent.getIntArrayExtra("android-support-nav:controller:deepLinkIds") == null) {
                        throw new IllegalStateException("You must call setDestination() before constructing the deep link");
                    }
                    g taskStackBuilder = new g(context);
                    taskStackBuilder.a(new Intent(intent));
                    // This runs after the intent is added, so the intent just added also gets
                    // deepLinkIntent.
                    for (int i = 0; i < taskStackBuilder.e_3.size(); i++) {
                        taskStackBuilder.e_3.get(i).putExtra("android-support-nav:controller:deepLinkIntent", intent);
                    }
                    taskStackBuilder.c();
                    // The current activity is finished after the rebuilt stack starts, so Back
                    // does not return to it.
                    Activity activityToFinish = navController.b_3;
                    if (activityToFinish != null) {
                        activityToFinish.finish();
                    }
                    navigatedViaGraph = true;
                } else {
                    navigatedViaGraph = navController.h();
                }
            }
            // The configuration's listener is asked only when graph navigation did nothing. A
            // missing listener counts as not handled.
            if (!navigatedViaGraph) {
                c.b onNavigateUpListener = appBarConfiguration.c;
                navigatedUp = onNavigateUpListener != null ? onNavigateUpListener.a() : false;
            } else {
                navigatedUp = true;
            }
        }
        // `handled` is always false, so the result is navigatedUp || super.w(). super.w() runs
        // only when navigatedUp is false.
        return navigatedUp || super.w() ? true : handled;
    }

    @Override
    public boolean e(MenuItem item) {
        n.i.b.c.e(item, "item");
        DrawerLayout drawer = this.drawerLayout;
        if (drawer == null) {
            n.i.b.c.j("drawerLayout");
            throw null;
        }
        drawer.d(false);
        Handler handler;
        NavigateRunnable runnable;
        switch (item.getItemId()) {
            case R.id.nav_about_us:
                handler = new Handler();
                runnable = new NavigateRunnable(2, this);
                break;
            case R.id.nav_contact_us:
                handler = new Handler();
                runnable = new NavigateRunnable(3, this);
                break;
            case R.id.nav_history:
                handler = new Handler();
                runnable = new NavigateRunnable(1, this);
                break;
            case R.id.nav_home:
                handler = new Handler();
                runnable = new NavigateRunnable(0, this);
                break;
            case R.id.nav_support:
                handler = new Handler();
                runnable = new NavigateRunnable(4, this);
                break;
            default:
                return false;
        }
        // Each item gets a new Handler on the calling thread's looper. The runnable keeps a strong
        // reference to this activity until it runs 200 ms later.
        handler.postDelayed(runnable, 200);
        return false;
    }

    @Override
    public void onBackPressed() {
        SimpleSearchView searchView = this.searchView;
        if (searchView == null) {
            n.i.b.c.j("searchView");
            throw null;
        }
        boolean searchConsumed;
        // While searchView.k is set, Back is spent on searchView.a() only.
        if (searchView.k) {
            searchView.a();
            searchConsumed = true;
        } else {
            searchConsumed = false;
        }
        if (searchConsumed) {
            return;
        }
        j_2.b();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        n.i.b.c.e(item, "item");
        // Every item except the search item, including the toolbar's home button, goes to the
        // drawer. Returning true stops any item from being passed on.
        if (item.getItemId() != R.id.menuSearch) {
            DrawerLayout drawer = this.drawerLayout;
            if (drawer == null) {
                n.i.b.c.j("drawerLayout");
                throw null;
            }
            drawer.p(8388611);
        } else {
            SimpleSearchView searchView = this.searchView;
            if (searchView == null) {
                n.i.b.c.j("searchView");
                throw null;
            }
            searchView.c(true);
        }
        return true;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_categories);
        // Scoped to this activity. CategoriesFragment asks the same provider with its host
        // activity, so both share one SharedViewModel.
        u viewModelOwner = new v(this).a(SharedViewModel.class);
        n.i.b.c.d(viewModelOwner, "ViewModelProvider(this).\u2026redViewModel::class.java)");
        SharedViewModel sharedViewModel = (SharedViewModel) viewModelOwner;
        View searchViewFound = findViewById(R.id.searchView);
        n.i.b.c.d(searchViewFound, "findViewById(R.id.searchView)");
        this.searchView = (SimpleSearchView) searchViewFound;
        View drawerFound = findViewById(R.id.drawerLayout);
        n.i.b.c.d(drawerFound, "findViewById(R.id.drawerLayout)");
        this.drawerLayout = (DrawerLayout) drawerFound;
        View navFound = findViewById(R.id.navView);
        n.i.b.c.d(navFound, "findViewById(R.id.navView)");
        this.navView = (NavigationView) navFound;
        View toolbarFound = findViewById(R.id.toolbar);
        n.i.b.c.d(toolbarFound, "findViewById(R.id.toolbar)");
        Toolbar toolbar = (Toolbar) toolbarFound;
        r().y(toolbar);
        NavController navController = e.t(this, R.id.nav_host_fragment);
        Set navOrderIds = m.c.a.a.a.a0(R.id.nav_order);
        DrawerLayout drawer = this.drawerLayout;
        if (drawer == null) {
            n.i.b.c.j("drawerLayout");
            throw null;
        }
        FalseProvider provider = FalseProvider.INSTANCE;
        // Top-level ids are copied into a new set built from navOrderIds.
        Set topLevelIds = new HashSet<>();
        topLevelIds.addAll(navOrderIds);
        FalseConditionCallback callback = new FalseConditionCallback(provider);
        c configuration = new c(topLevelIds, drawer, callback, null);
        n.i.b.c.b(configuration, "AppBarConfiguration.Buil\u2026eUpListener)\n    .build()");
        this.appBarConfiguration = configuration;
        n.i.b.c.f(this, "$this$setupActionBarWithNavController");
        n.i.b.c.f(navController, "navController");
        n.i.b.c.f(configuration, "configuration");
        navController.a(new l.q.v.b(this, configuration));
        NavigationView navigationView = this.navView;
        if (navigationView == null) {
            n.i.b.c.j("navView");
            throw null;
        }
        n.i.b.c.f(navigationView, "$this$setupWithNavController");
        n.i.b.c.f(navController, "navController");
        navigationView.setNavigationItemSelectedListener(new d(navController, navigationView));
        WeakReference navViewRef = new WeakReference<>(navigationView);
        navController.a(new l.q.v.e(navViewRef, navController));
        NavigationView listenerTarget = this.navView;
        if (listenerTarget == null) {
            n.i.b.c.j("navView");
            throw null;
        }
        // From here on, menu taps go through e(MenuItem) and its delayed activity starts, not
        // through the controller.
        listenerTarget.setNavigationItemSelectedListener(this);
        SimpleSearchView searchView = this.searchView;
        if (searchView == null) {
            n.i.b.c.j("searchView");
            throw null;
        }
        // Both search listeners write to sharedViewModel.selectedId, the value CategoriesFragment
        // filters on.
        searchView.setOnQueryTextListener(new SearchQueryListener(sharedViewModel));
        SimpleSearchView searchView1 = this.searchView;
        if (searchView1 == null) {
            n.i.b.c.j("searchView");
            throw null;
        }
        searchView1.setOnSearchViewListener(new SearchViewCloseListener(sharedViewModel));
    }
}
