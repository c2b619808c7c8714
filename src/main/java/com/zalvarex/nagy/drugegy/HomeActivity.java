package com.zalvarex.nagy.drugegy;

import android.Manifest;
import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import b.m.u;
import b.m.x;
import b.m.z;
import b.q.g;
import b.t.v;

import app.drugs.HomeCallback;
import app.drugs.HomeNavListener;
import app.drugs.ItemsViewModel;
import app.network.queue.MenuActivity;
import app.network.queue.SpaceItemDecoration;
import app.fragment.HomeFragment;
import app.drugs.model.CategoryEntry;
import app.drugs.ui.CategoryListAdapter;
import c.d.b.a.a.d_2;
import c.d.b.a.f.a.w32;

import com.zalvarex.nagy.drugegy.Database.DrugsDatabase;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

/**
 * Home screen with a category menu list, a fragment container and an ad banner. The database and
 * view model are kept in static fields, so other classes can reach them through this class.
 */
public class HomeActivity extends MenuActivity {

    /**
     * Read by onBackPressed, where it comes right after the drawer check. It is cleared when back
     * returns to the home fragment.
     */
    public static boolean isDetailShown = false;

    public RecyclerView menuRecycler;
    public static DrugsDatabase drugsDatabase;
    public ImageView menuButton;
    public DrawerLayout drawerLayout;
    public ArrayList<CategoryEntry> menuItems = new ArrayList<>();
    public CategoryListAdapter menuAdapter;
    public Toolbar toolbar;
    public static ItemsViewModel homeViewModel;
    public AdView adView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        // The initialization status is ignored because the callback body is empty.
        w32.a().a(this, null, new c.d.b.a.a.q.c_2() {
            @Override
            public void a(c.d.b.a.a.q.b_2 initializationStatus) {
            }
        });

        toolbar = findViewById(R.id.home_toolbar);
        menuButton = toolbar.findViewById(R.id.toolbar_menu);
        drawerLayout = findViewById(R.id.home_drawer);
        menuRecycler = findViewById(R.id.recycler_homeMenu);

        adView = findViewById(R.id.adView);
        d_2 adRequest = new d_2(new d_2.a_2(), null);
        adView.a(adRequest);


        // Runs before the home fragment is added at the end of onCreate, so drugsDatabase and
        // homeViewModel are already set by then.
        initializeRoom();


        menuButton.setOnClickListener(view -> drawerLayout.f(3));

        // The adapter is given this list object. The menu is later changed through clear and
        // addAll on this same object, never by reassigning the field.
        menuItems.clear();
        menuAdapter = new CategoryListAdapter(
                menuItems,
                asContext(),
                new HomeNavListener(this),
                new HomeCallback(this));
        asContext();
        menuRecycler.setLayoutManager(new LinearLayoutManager(1, false));
        // Integer division, so a value of 1080 from v.a gives a 13 px gap.
        int margin = v.a(asContext()) / 80;
        menuRecycler.a(new SpaceItemDecoration(margin));
        menuRecycler.setAdapter(menuAdapter);
        // The list is filled after the adapter is attached, so menuAdapter.a.a() follows here, as
        // it does after every change to menuItems.
        menuItems.addAll(buildMenuItems());
        menuAdapter.a.a();
        v.a(asContext(), new HomeFragment(),
                R.id.home_container, 0, 0, 0, 0, null);
        // Entry 0 matches the home fragment just added. onBackPressed treats a selected entry 0 as
        // being on home, so buildMenuItems must return at least one entry.
        selectItem(0);
        requestStoragePermissions();
    }

    /**
     * Opens "drugsDB", gets ItemsViewModel from this activity's store, and appends every stored
     * drug to its items.
     */
    private void initializeRoom() {
        g.a_2 builder = a.a.a.a.a_2.a(asContext(),
                DrugsDatabase.class,
                "drugsDB");
        builder.h = true;
        drugsDatabase = (DrugsDatabase) builder.a();

        Application application = getApplication();
        if (application == null) {
            throw new IllegalStateException("Your activity/fragment is not yet attached to Application. You can't request ViewModel before onCreate call.");
        }
        // The factory in b.m.v.b is built once from the application and reused on later calls.
        if (b.m.v.b == null) {
            b.m.v.b = new b.m.v(application);
        }
        b.m.v factory = b.m.v.b;
        z store = d();
        String canonicalName = ItemsViewModel.class.getCanonicalName();
        if (canonicalName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        // reuse the stored view model under the default key, or create and store a new one
        String key = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName;
        u viewModel = store.a.get(key);
        // A new view model is created when the key holds nothing or holds another type. Any entry
        // it replaces gets b() called on it.
        if (!ItemsViewModel.class.isInstance(viewModel)) {
            viewModel = (Object) factory instanceof x
                    ? ((x) (Object) factory).a(key, ItemsViewModel.class)
                    : factory.a(ItemsViewModel.class);
            u previous = store.a.put(key, viewModel);
            if (previous != null) {
                previous.b();
            }
        }
        homeViewModel = (ItemsViewModel) viewModel;


        homeViewModel.items.addAll(drugsDatabase.drugDao().getAllDrugs());
    }

    /**
     * Marks only the entry at index holder as selected and clears all others. An index outside
     * 0..size-1 leaves nothing selected.
     */
    public final void selectItem(int holder) {
        for (int i = 0; i < menuItems.size(); i++) {
            CategoryEntry entry = menuItems.get(i);
            if (i == holder) {
                entry.selected = true;

            } else {
                entry.selected = false;
            }
        }
        menuAdapter.a.a();
    }

    /**
     * Checked in order: the drawer, the detail flag, already on entry 0 (leave the app), otherwise
     * go back to the home fragment with a fade.
     */
    @Override
    public void onBackPressed() {
        if (drawerLayout.e(3)) {
            drawerLayout.a(3);
        }else if(isDetailShown){
            f.a();
        } else if (menuItems.get(0).selected) {
            finish();
        } else {
            v.a(asContext(), new HomeFragment(),
                    R.id.home_container,
                    R.anim.fadin,
                    R.anim.fadout, 0, 0, null);
            selectItem(0);
            isDetailShown = false;
        }
    }

    /**
     * Each permission is requested on its own, and both use request code 1. When both are missing,
     * two requests are made in a row and their results cannot be told apart by code.
     */
    public void requestStoragePermissions() {
        if (b.h.e.a_2.a(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            b.h.d.a_2.a(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
        }
        if (b.h.e.a_2.a(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            b.h.d.a_2.a(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }
    }
}
