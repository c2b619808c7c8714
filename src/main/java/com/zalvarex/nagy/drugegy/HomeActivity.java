package com.zalvarex.nagy.drugegy;

import android.Manifest;
import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.lifecycle.ViewModelProvider;
import androidx.room.RoomDatabase;
import app.util.Utilities;

import app.drugs.HomeCallback;
import app.drugs.HomeNavListener;
import app.drugs.ItemsViewModel;
import app.network.queue.MenuActivity;
import app.network.queue.SpaceItemDecoration;
import app.fragment.HomeFragment;
import app.drugs.model.CategoryEntry;
import app.drugs.ui.CategoryListAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;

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
        MobileAds.initialize(this, new com.google.android.gms.ads.initialization.OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(com.google.android.gms.ads.initialization.InitializationStatus initializationStatus) {
            }
        });

        toolbar = findViewById(R.id.home_toolbar);
        menuButton = toolbar.findViewById(R.id.toolbar_menu);
        drawerLayout = findViewById(R.id.home_drawer);
        menuRecycler = findViewById(R.id.recycler_homeMenu);

        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);


        // Runs before the home fragment is added at the end of onCreate, so drugsDatabase and
        // homeViewModel are already set by then.
        initializeRoom();


        menuButton.setOnClickListener(view -> drawerLayout.openDrawer(Gravity.LEFT));

        // The adapter is given this list object. The menu is later changed through clear and
        // addAll on this same object, never by reassigning the field.
        menuItems.clear();
        menuAdapter = new CategoryListAdapter(
                menuItems,
                asContext(),
                new HomeNavListener(this),
                new HomeCallback(this));
        menuRecycler.setLayoutManager(new LinearLayoutManager(asContext(), LinearLayoutManager.VERTICAL, false));
        // Integer division, so a value of 1080 from Utilities.getScreenWidth gives a 13 px gap.
        int margin = Utilities.getScreenWidth(asContext()) / 80;
        menuRecycler.addItemDecoration(new SpaceItemDecoration(margin));
        menuRecycler.setAdapter(menuAdapter);
        // The list is filled after the adapter is attached, so notifyDataSetChanged() follows here, as
        // it does after every change to menuItems.
        menuItems.addAll(buildMenuItems());
        menuAdapter.notifyDataSetChanged();
        Utilities.replaceFragment(asContext(), new HomeFragment(),
                R.id.home_container, 0, 0, 0, 0, null);
        // Entry 0 matches the home fragment just added. onBackPressed treats a selected entry 0 as
        // being on home, so buildMenuItems must return at least one entry.
        selectItem(0);
        requestStoragePermissions();
    }

    /**
     * Opens "drugsDB" (closing the one an earlier creation opened), gets ItemsViewModel from this
     * activity's store, and refills its items with every stored drug. A recreated activity gets the
     * retained view model back, so its items are cleared first.
     */
    private void initializeRoom() {
        RoomDatabase.Builder<DrugsDatabase> builder = androidx.room.Room.databaseBuilder(asContext(),
                DrugsDatabase.class,
                "drugsDB");
        builder.allowMainThreadQueries();
        if (drugsDatabase != null) drugsDatabase.close();
        drugsDatabase = builder.build();

        Application application = getApplication();
        if (application == null) {
            throw new IllegalStateException("Your activity/fragment is not yet attached to Application. You can't request ViewModel before onCreate call.");
        }
        // The factory from getInstance is built once from the application and reused on later calls.
        // reuse the stored view model under the default key, or create and store a new one
        // A new view model is created when the key holds nothing or holds another type. Any entry
        // it replaces gets onCleared() called on it.
        homeViewModel = new ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(application)).get(ItemsViewModel.class);


        homeViewModel.items.clear();
        homeViewModel.items.addAll(drugsDatabase.drugDao().getAllDrugs());
    }

    /**
     * Marks only the entry at index position as selected and clears all others. An index outside
     * 0..size-1 leaves nothing selected.
     */
    public final void selectItem(int position) {
        for (int i = 0; i < menuItems.size(); i++) {
            CategoryEntry entry = menuItems.get(i);
            if (i == position) {
                entry.selected = true;

            } else {
                entry.selected = false;
            }
        }
        menuAdapter.notifyDataSetChanged();
    }

    /**
     * Checked in order: the drawer, the detail flag, already on entry 0 (leave the app), otherwise
     * go back to the home fragment with a fade.
     */
    @Override
    public void onBackPressed() {
        if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
            drawerLayout.closeDrawer(Gravity.LEFT);
        }else if(isDetailShown){
            super.onBackPressed();
        } else if (menuItems.get(0).selected) {
            finish();
        } else {
            Utilities.replaceFragment(asContext(), new HomeFragment(),
                    R.id.home_container,
                    R.anim.fadin,
                    R.anim.fadout, 0, 0, null);
            selectItem(0);
            isDetailShown = false;
        }
    }

    /**
     * A missing read permission is requested together with write in one request, so a second
     * request never follows while the first dialog is pending. Both use request code 1.
     */
    public void requestStoragePermissions() {
        if (androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            androidx.core.app.ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        } else if (androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            androidx.core.app.ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }
    }
}
