/*
 * Shows one trade-name drug: its name from the arguments, an info list of price, size, form and
 * company, and a second list of ingredients with their amounts. onCreateView reads the id and
 * name, builds both lists and their adapters once, then calls loadDetails. loadDetails POSTs the
 * id to the details URL and fills infoItems and detailItems from the reply. updateFavorite reads
 * the favorite flag from the local database and wires the heart button to write the toggled value
 * back. The share button captures the screen as a PNG in an external-storage folder and sends it
 * through a FileProvider URI.
 */
package app.drugs;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.db.DrugDaoImpl;
import app.drugs.model.DrugEntry;
import app.drugs.model.ListItem;
import app.drugs.ui.DrugAdapter;
import app.drugs.ui.ScientificNameAdapter;
import app.network.ErrorHandler;
import app.network.ResponseHandler;
import app.network.StringRequest;
import app.network.queue.SpaceItemDecoration;
import app.network.queue.VolleySingleton;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.util.Utilities;

import com.android.volley.Request;
import com.zalvarex.nagy.drugegy.HomeActivity;
import com.zalvarex.nagy.drugegy.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class TradeNameDetailsFragment extends Fragment {

    public View rootView;
    /**
     * Read from the "id" argument; used as the favorite key in the database and as the id sent
     * with the details request.
     */
    public String drugId;

    public HomeActivity activity;
    public ImageView backButton;
    public ImageView favoriteButton;
    public ImageView shareButton;
    public TextView nameText, subtitleText;
    public ProgressBar progressBar;
    public Button reloadButton;
    public RecyclerView contentRecycler;
    public RecyclerView secondaryRecycler;
    public DrugAdapter infoAdapter;
    public ScientificNameAdapter detailAdapter;
    public ArrayList<DrugEntry> infoItems = new ArrayList<>();
    public ArrayList<ListItem> detailItems = new ArrayList<>();
    /**
     * Mirrors the stored favorite flag; updateFavorite reloads it from the database after every
     * toggle.
     */
    public boolean favorite;
    public String tradeName;

    public TradeNameDetailsFragment() { }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        // Inflate the layout for this fragment
        if (rootView == null){
            rootView = inflater.inflate(R.layout.fragment_trade_name_details, container, false);
            HomeActivity.isDetailShown = true;
            activity = (HomeActivity) rootView.getContext();
            // The fragment must be given arguments with "id" and "name", as the trade-name list
            // does; without a bundle, the getString call below throws.
            Bundle bundle =  getArguments();
            drugId = bundle.getString("id");
            tradeName = bundle.getString("name");

            backButton = rootView.findViewById(R.id.f_trade_back);
            favoriteButton = rootView.findViewById(R.id.f_trade_favorite);
            shareButton = rootView.findViewById(R.id.f_trade_share);
            nameText = rootView.findViewById(R.id.f_trade_name);
            subtitleText = rootView.findViewById(R.id.f_trade_sText);
            progressBar = rootView.findViewById(R.id.f_trade_progress);
            reloadButton = rootView.findViewById(R.id.f_trade_reload);
            contentRecycler = rootView.findViewById(R.id.drugContent_recycler);
            secondaryRecycler = rootView.findViewById(R.id.drugContent_recycler_s);

            backButton.setOnClickListener(v -> activity.onBackPressed());
            nameText.setText(tradeName);
            shareButton.setOnClickListener(v -> {
                // Sharing needs both storage permissions. Without them the activity is asked to
                // request them and nothing is captured, so the user taps share again after
                // granting.
                if (androidx.core.content.ContextCompat.checkSelfPermission(
                        getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE
                ) == PackageManager.PERMISSION_GRANTED &&
                    androidx.core.content.ContextCompat.checkSelfPermission(
                            getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    View screen = rootView.findViewById(R.id.layout);
                    // The layout is painted white so the captured bitmap is opaque; it is set back
                    // to transparent after the PNG is written.
                    screen.setBackgroundColor(Color.WHITE);
                    // When external storage is not mounted, the tap does nothing.
                    if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                        // Images go to a folder named after the app's name string, at the root of
                        // external storage.
                        File directory = new File(Environment.getExternalStorageDirectory() + "/" +
                                getResources().getString(R.string.app_name));

                        if (!directory.exists()) {
                            directory.mkdir();
                        }
                        // The drawing cache renders the current layout into a bitmap.
                        screen.setDrawingCacheEnabled(true);
                        screen.buildDrawingCache(true);
                        Bitmap bm = screen.getDrawingCache();

                        // The file is named after the trade name (a slash becomes "_", so the
                        // file stays in that folder), so sharing the same drug again replaces
                        // the earlier image.
                        String filename = tradeName.replace("/", "_") + ".png";
                        File picFile = new File(directory + "/" + filename);
                        boolean written = false;
                        try {
                            // createNewFile returns false and leaves an existing file alone;
                            // FileOutputStream then truncates it, so the old image is overwritten.
                            picFile.createNewFile();
                            try (FileOutputStream fos = new FileOutputStream(picFile)) {
                                // Only the top part is kept: the height divided by 1.2. A 1200 px
                                // tall capture becomes 1000 px, and the bottom 200 px are dropped.
                                Bitmap modBitmap = Bitmap.createBitmap(bm, 0, 0,
                                        bm.getWidth(), (int) (bm.getHeight()/1.2)
                                );
                                // PNG is lossless, so the quality value 100 has no effect; written
                                // is true only when compress reports success.
                                written = modBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                                screen.setBackgroundColor(Color.TRANSPARENT);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The drawing cache is released after the write attempt, whether or not it
                        // succeeded. Only a written image is shared.
                        screen.destroyDrawingCache();

                        if (written) {
                            Intent shareIntent = new Intent(Intent.ACTION_SEND);
                            shareIntent.setType("image/png");
                            // The authority is the package name plus ".fileprovider", which must
                            // match a provider declared for the app. The read grant flag lets the
                            // receiving app open the URI.
                            shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(
                                    activity, activity.getPackageName() + ".fileprovider", picFile));
                            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            startActivity(Intent.createChooser(shareIntent,"Share via"));
                        }
                    }

                } else { activity.requestStoragePermissions(); }
            });
            // Runs after favoriteButton and drugId are set, since it uses both.
            updateFavorite();

            // Both lists are cleared before their adapters are built, so loadDetails starts from
            // empty lists.
            infoItems.clear();
            contentRecycler.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
            // Item spacing is the value of Utilities.getScreenWidth(getContext()) divided by 80. The second list divides by 100,
            // so its items sit closer together.
            contentRecycler.addItemDecoration(
                    new SpaceItemDecoration(Utilities.getScreenWidth(getContext())/80)
            );
            infoAdapter = new DrugAdapter(
                    infoItems,
                    getContext(),
                    (view, position) -> {
                        // Every info row, whatever its kind, opens ItemFragment with the
                        // drugs-with-company URL and passes drugEntry.id as the last argument.
                        DrugEntry drugEntry = infoItems.get(position);
                        Bundle bundle1 = new Bundle();
                        bundle1.putString("id", drugEntry.id);
                        bundle1.putString("name", drugEntry.name);
                        bundle1.putString("url", activity.getDrugsWithCompanyUrl());
                        ItemFragment fragment = new ItemFragment();
                        fragment.setArguments(bundle1);
                        Utilities.replaceFragment(
                                view.getContext(),
                                fragment,
                                R.id.home_container,
                                R.anim.slide_from_righ,
                                R.anim.slide_to_left,
                                R.anim.slide_from_left,
                                R.anim.slide_to_right,
                                drugEntry.id);
                    }
            );
            contentRecycler.setAdapter(infoAdapter);

            detailItems.clear();
            secondaryRecycler.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
            secondaryRecycler.addItemDecoration(
                    new SpaceItemDecoration(Utilities.getScreenWidth(getContext())/100)
            );
            secondaryRecycler.addItemDecoration(
                    new DividerItemDecoration(rootView.getContext(), DividerItemDecoration.VERTICAL)
            );
            detailAdapter = new ScientificNameAdapter(
                    getContext(),
                    detailItems,
                    (view, position) -> {
                        // An ingredient row opens ItemFragment with its id and name and the
                        // activity's drugs-with-scientific URL.
                        ListItem sItem = detailItems.get(position);
                        Bundle bundle1 = new Bundle();
                        bundle1.putString("id", sItem.id);
                        bundle1.putString("name", sItem.name);
                        bundle1.putString("url", activity.getDrugsWithScientificUrl());
                        ItemFragment fragment = new ItemFragment();
                        fragment.setArguments(bundle1);
                        Utilities.replaceFragment(
                                view.getContext(),
                                fragment,
                                R.id.home_container,
                                R.anim.slide_from_righ,
                                R.anim.slide_to_left,
                                R.anim.slide_from_left,
                                R.anim.slide_to_right,
                                sItem.id
                        );
                    }
            );
            secondaryRecycler.setAdapter(detailAdapter);

            // The reload button repeats loadDetails after a failed or unreadable reply.
            reloadButton.setOnClickListener(v -> reload(this));
            loadDetails();
        }

        return rootView;
    }

    public static void reload(TradeNameDetailsFragment fragment) { fragment.loadDetails(); }

    /**
     * Reads the stored flag for drugId, shows the filled or outline heart to match, and replaces
     * the click listener each time it runs.
     */
    public final void updateFavorite() {
        favorite = HomeActivity.drugsDatabase.drugDao()
                .isDrugFavorite(drugId);
        favoriteButton.setImageResource(
                favorite ? R.drawable.ic_favorite_fill : R.drawable.ic_favorite
        );
        favoriteButton.setOnClickListener(v -> {
            // Store the toggled favorite flag for this drug in the database
            DrugDaoImpl dao = (DrugDaoImpl) HomeActivity.drugsDatabase.drugDao();
            // These steps must stay in this order around the update. endTransaction() is in finally so it runs
            // even if the update throws.
            dao.database.assertNotSuspendingTransaction();
            // The statement comes from a shared adapter and is returned with release in finally so
            // it can be reused.
            SupportSQLiteStatement statement = dao.updateAdapter.acquire();
            // Parameter 1 is the new value: a current favorite binds 0, otherwise 1. Parameter 2
            // is the drug id, bound as SQL NULL when drugId is null.
            statement.bindLong(1, favorite ? 0 : 1);
            if (drugId == null) {
                statement.bindNull(2);
            } else {
                statement.bindString(2, drugId);
            }
            // The transaction starts after the parameters are bound. setTransactionSuccessful
            // marks it for commit; without that call, endTransaction rolls it back.
            dao.database.beginTransaction();
            try {
                statement.executeUpdateDelete();
                dao.database.setTransactionSuccessful();
            } finally {
                dao.database.endTransaction();
                dao.updateAdapter.release(statement);
            }
            // The field is flipped, then updateFavorite re-reads the stored value, so the icon
            // shows what the database now holds.
            favorite = !favorite;
            updateFavorite();
        });
    }

    /**
     * Needs activity, both adapters and the progress and reload views from onCreateView. Rows are
     * appended to infoItems and detailItems as the reply is read.
     */
    public final void loadDetails() {
        progressBar.setVisibility(View.VISIBLE);
        reloadButton.setVisibility(View.GONE);
        StringRequest stringRequest = new StringRequest(
                Request.Method.POST,
                activity.getDrugDetailsUrl(),
                new ResponseHandler(getContext(), response -> {
                    progressBar.setVisibility(View.GONE);
                    reloadButton.setVisibility(View.GONE);
                    // A null reply hides the progress bar and shows the reload button without
                    // changing either list.
                    if (response != null) {
                        // A JSONException thrown during parsing is logged. Rows added before it stay in
                        // place and the reload button is shown.
                        try {
                            // Price and size are required; if either is missing, the JSONException
                            // is thrown before any info row is added.
                            String price = response.get("price").toString();
                            String shortInfo = response.get("size").toString();

                            String companyName = null;
                            String companyId = null;
                            // Company and form are optional. When the value equals JSONObject.NULL, the row
                            // is still added, with a null name and id.
                            if (!JSONObject.NULL.equals(response.opt("company"))) {
                                JSONObject company = response.getJSONObject("company");
                                companyId = company.get("id").toString();
                                companyName = company.get("name").toString();
                            }

                            String drugForm = null;
                            String drugFormId = null;
                            if (!JSONObject.NULL.equals(response.opt("form"))) {
                                JSONObject form = response.getJSONObject("form");
                                drugFormId = form.get("id").toString();
                                drugForm = form.get("name").toString();
                            }


                            // The four info rows are added only after price, size, company and
                            // form have all been read, so an error there adds none of them. The
                            // price gets " EGP" appended, so "25" shows as "25 EGP".
                            infoItems.add(
                                    new DrugEntry("price", price + " EGP", "")
                            );
                            infoItems.add(
                                    new DrugEntry("size", shortInfo, "")
                            );
                            infoItems.add(
                                    new DrugEntry("form", drugForm, drugFormId)
                            );
                            infoItems.add(
                                    new DrugEntry("company", companyName, companyId)
                            );
                            // The info list is refreshed before the details are parsed, so it
                            // appears even if the details part then fails.
                            infoAdapter.notifyDataSetChanged();

                            // Details are read only when the key exists and is not JSONObject.NULL.
                            // Otherwise the second list stays empty and the subtitle stays hidden.
                            if (response.has("details") && !JSONObject.NULL.equals(response.opt("details"))) {
                                JSONArray array = response.getJSONArray("details");

                                for (int i = 0; i < array.length(); i++) {
                                    JSONObject item = array.getJSONObject(i);

                                    // The third value joins amount and unit with a space, so con
                                    // "500" and u_name "mg" give "500 mg".
                                    ListItem sItem = new ListItem(
                                            item.get("s_id").toString(),
                                            item.get("s_name").toString(),
                                            item.get("con").toString() + " " + item.get("u_name").toString()
                                    );

                                    detailItems.add(sItem);
                                }
                                // The subtitle over the second list is shown only when at least
                                // one entry came back.
                                if (array.length() > 0) {
                                    subtitleText.setVisibility(View.VISIBLE);
                                }

                                detailAdapter.notifyDataSetChanged();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            reloadButton.setVisibility(View.VISIBLE);
                        }
                    } else {
                        reloadButton.setVisibility(View.VISIBLE);
                    }
                }),
                new ErrorHandler(getContext(), () -> {
                    // A failed request leaves both lists as they are and offers a retry.
                    progressBar.setVisibility(View.GONE);
                    reloadButton.setVisibility(View.VISIBLE);
                })) {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();

                // The drug id is sent with the token as the POST form body.
                params.put("id", drugId);
                params.put("token", "YOUR_API_TOKEN");

                return params;
            }
        };

        VolleySingleton.getInstance(getContext()).addToRequestQueue(stringRequest);
    }

}
