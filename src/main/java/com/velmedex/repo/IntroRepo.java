/*
 * Builds the rows of two introduction screens from a JSON asset bundled with the app, choosing the
 * folder by a language name stored in preferences. One shared instance hands out a new LiveData on
 * each call. Each call reads the asset, parses one screen object with Gson into an IntroItem and
 * rebuilds a list of display rows, each with its own text, colour resource and font file. All of
 * the work runs on the caller's thread, so the value is already final when the LiveData is
 * returned.
 */
package com.velmedex.repo;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.base.Config;
import com.base.utils.PrefUtils;
import com.base.utils.Resource;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.velmedex.R;
import com.velmedex.model.IntroItem;
import com.velmedex.utils.BooleanTypeAdapter;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class IntroRepo {

    private static IntroRepo repo;

    /**
     * Creates the shared instance on first use; the second null check inside the class lock means
     * only the first thread to take the lock constructs it.
     */
    public static IntroRepo get() {
        if (repo == null) {
            synchronized (IntroRepo.class) {
                if (repo == null) {
                    repo = new IntroRepo();
                }
            }
        }
        return repo;
    }

    /**
     * The type argument is not read. Loading and then success are both set before this returns, so
     * an observer attached afterwards only sees the success list. If the asset cannot be opened or
     * read, an error is posted.
     */
    public LiveData<Resource<ArrayList<IntroItem>>> getData(String type, Context mContext) {
        // A new LiveData per call, so two screens loading at once never see each other's values.
        final MutableLiveData<Resource<ArrayList<IntroItem>>> data = new MutableLiveData<>();
        data.setValue(Resource.loading(null));
        try {

            // The path joins the stored language folder and a fixed file name, so a stored value
            // of "fr" opens fr/EnglishInitialVendor.json; a missing file throws IOException and
            // lands in the catch.
            InputStream is = mContext.getAssets().open(PrefUtils.getPrefString(mContext, "pref_lan_name", "") + "/EnglishInitialVendor.json");
            // The buffer is sized from available() and filled by a single read, then decoded as
            // UTF-8 text.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            String json = new String(buffer, "UTF-8");
            JsonObject jsonObject = Config.getParseJsonObjectFromString(json);
            // Only fields marked with @Expose are filled, and primitive booleans are parsed
            // through BooleanTypeAdapter.
            Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().registerTypeAdapter(boolean.class, new BooleanTypeAdapter()).create();
            JsonObject introObject;
            introObject = jsonObject.get("Screen1").getAsJsonObject();
            IntroItem introItem = gson.fromJson(introObject, IntroItem.class);

            // Seven rows in a fixed order: title, three steps, the sub-item title, a literal
            // "option" row, then the help text with "_help" appended, so a help text "Pick one"
            // becomes "Pick one_help".
            ArrayList<IntroItem> list = new ArrayList<>();
            list.add(new IntroItem(introItem.getTitle(), R.color.colorPrimary, "Rubik-Medium.ttf", "18"));
            list.add(new IntroItem(introItem.getStep1(), R.color.colorPrimary, "Rubik-Medium.ttf", "20"));
            list.add(new IntroItem(introItem.getStep2(), R.color.black_01, "Rubik-Regular.ttf", "17"));
            list.add(new IntroItem(introItem.getStep3(), R.color.black_01, "Rubik-Regular.ttf", "17"));
            list.add(new IntroItem(introItem.getIntroSubItem().getTitle(), R.color.black_01, "Rubik-Regular.ttf", "17"));
            list.add(new IntroItem("option", R.color.black_01, "Rubik-Medium.ttf", "16"));
            list.add(new IntroItem(introItem.getIntroSubItem().getHelpText() + "_help", R.color.black_01, "Rubik-LightItalic.ttf", "15"));

            data.setValue(Resource.success(list));
        } catch (IOException e) {
            e.printStackTrace();
            data.setValue(Resource.error(e.getMessage(), null, -1, e));
        }
        return data;
    }

    /**
     * Reads the same asset and uses the same parsing as getData, but takes the Screen11 object and
     * builds three rows: step one, an "option" row, and steps two and three joined by an HTML line
     * break, so "A" and "B" become "A<br/>B".
     */
    public LiveData<Resource<ArrayList<IntroItem>>> getDataConvince(String type, Context mContext) {
        final MutableLiveData<Resource<ArrayList<IntroItem>>> data = new MutableLiveData<>();
        data.setValue(Resource.loading(null));
        try {

            InputStream is = mContext.getAssets().open(PrefUtils.getPrefString(mContext, "pref_lan_name", "") + "/EnglishInitialVendor.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            String json = new String(buffer, "UTF-8");
            JsonObject jsonObject = Config.getParseJsonObjectFromString(json);
            Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().registerTypeAdapter(boolean.class, new BooleanTypeAdapter()).create();
            JsonObject introObject;
            introObject = jsonObject.get("Screen11").getAsJsonObject();
            IntroItem introItem = gson.fromJson(introObject, IntroItem.class);

            ArrayList<IntroItem> list = new ArrayList<>();
            list.add(new IntroItem(introItem.getStep1(), R.color.black_01, "Rubik-Regular.ttf", "17"));
            list.add(new IntroItem("option", R.color.black_01, "Rubik-Medium.ttf", "17"));
            list.add(new IntroItem(introItem.getStep2() + "<br/>" + introItem.getStep3(), R.color.black_01, "Rubik-LightItalic.ttf", "14"));

            data.setValue(Resource.success(list));
        } catch (IOException e) {
            e.printStackTrace();
            data.setValue(Resource.error(e.getMessage(), null, -1, e));
        }
        return data;
    }
}
