/*
 * Builds the text models for three sign-up and log-in screens from a bundled JSON asset inside a
 * folder chosen by the stored language preference. Each public method reads and parses the whole
 * file again, picks one top-level screen section and binds it to a SignUpItem with Gson. The
 * result goes into a new LiveData, so calls share no state. One instance is reached through get().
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
import com.velmedex.model.SignUpItem;
import com.velmedex.utils.BooleanTypeAdapter;

import java.io.IOException;
import java.io.InputStream;

public class SignUpRepo {

    /**
     * The single shared instance is created on the first get() call and then reused. It holds no
     * data between calls.
     */
    private static SignUpRepo repo;

    public static SignUpRepo get() {
        if (repo == null) {
            // The lock is taken only while no instance exists. Once one is set, later calls return
            // it without locking.
            synchronized (SignUpRepo.class) {
                // A second thread that waited on the lock finds the first thread's instance here
                // and does not create another.
                if (repo == null) {
                    repo = new SignUpRepo();
                }
            }
        }
        return repo;
    }

    /**
     * Must run on the main thread because setValue is used. Success replaces loading before
     * return, so an observer attached later sees only success. On IOException the value becomes
     * an error. A missing JSON key throws NullPointerException, which this catch does not handle.
     */
    public LiveData<Resource<SignUpItem>> getData(String actionbartitle, Context mContext) {

        MutableLiveData<Resource<SignUpItem>> data = new MutableLiveData<>();
        data.setValue(Resource.loading(null));

        try {
            Gson gson;
            // The asset path is the value of pref_lan_name followed by the file name. With a
            // preference of "fr", for example, the file is read from fr/EnglishInitialVendor.json.
            InputStream is = mContext.getAssets().open(PrefUtils.getPrefString(mContext, "pref_lan_name", "") + "/EnglishInitialVendor.json");
            // The buffer is sized from available() and filled by one read, then decoded as UTF-8.
            // The code relies on that single read returning the whole asset.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            String json = new String(buffer, "UTF-8");
            JsonObject objMain = Config.getParseJsonObjectFromString(json);
            JsonObject obSplash = objMain.get("Screen8").getAsJsonObject();
            // Only fields marked with @Expose are filled, and every boolean field is read through
            // BooleanTypeAdapter. The other methods here build the same parser.
            gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().registerTypeAdapter(boolean.class, new BooleanTypeAdapter()).create();
            SignUpItem signUpItem = gson.fromJson(obSplash, SignUpItem.class);

            // The Screen9 section gives the log-in prompt that is appended to the Screen8 model.
            JsonObject obLoginText = objMain.get("Screen9").getAsJsonObject();
            String stepstr1 = obLoginText.get("Step6").getAsString();
            String stepstr2 = obLoginText.get("Step7").getAsString();
            // Step6 stays plain and Step7 is wrapped in underline, bold and colour tags, so the
            // caller must render the string as HTML. For example, Step6 "Have an account?" and
            // Step7 "Log in" give "Have an account?<U> <b><font color='#B4DB4E'>Log in</font></b>
            // </U>".
            signUpItem.setAlreadyLogIn(stepstr1 + "<U> <b><font color='#B4DB4E'>" + stepstr2 + "</font></b> </U>");

            data.setValue(Resource.success(signUpItem));

        } catch (IOException e) {
            e.printStackTrace();
            data.setValue(Resource.error(e.getMessage(), null, -1, e));
        }
        return data;
    }

    /**
     * Follows the same read, parse and emit steps as getData, but binds the Screen10 section and
     * adds no extra text. A missing key throws outside the IOException catch in the same way.
     */
    public LiveData<Resource<SignUpItem>> LogIn(String actionbartitle, Context mContext) {
        MutableLiveData<Resource<SignUpItem>> data = new MutableLiveData<>();
        data.setValue(Resource.loading(null));

        try {
            Gson gson;
            InputStream is = mContext.getAssets().open(PrefUtils.getPrefString(mContext, "pref_lan_name", "") + "/EnglishInitialVendor.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            String json = new String(buffer, "UTF-8");
            JsonObject objMain = Config.getParseJsonObjectFromString(json);
            JsonObject objLogIn = objMain.get("Screen10").getAsJsonObject();
            gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().registerTypeAdapter(boolean.class, new BooleanTypeAdapter()).create();
            SignUpItem signUpItem = gson.fromJson(objLogIn, SignUpItem.class);

            data.setValue(Resource.success(signUpItem));

        } catch (IOException e) {
            e.printStackTrace();
            data.setValue(Resource.error(e.getMessage(), null, -1, e));
        }
        return data;
    }

    public LiveData<Resource<SignUpItem>> getEmaiLSignUp(String actionbartitle, Context mContext) {
        MutableLiveData<Resource<SignUpItem>> data = new MutableLiveData<>();
        data.setValue(Resource.loading(null));

        try {
            Gson gson;
            InputStream is = mContext.getAssets().open(PrefUtils.getPrefString(mContext, "pref_lan_name", "") + "/EnglishInitialVendor.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            String json = new String(buffer, "UTF-8");
            JsonObject objMain = Config.getParseJsonObjectFromString(json);
            // Binds Screen9, the same section whose Step6 and Step7 getData uses for its log-in
            // prompt, as a whole SignUpItem.
            JsonObject objSignInWithEmail = objMain.get("Screen9").getAsJsonObject();
            gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().registerTypeAdapter(boolean.class, new BooleanTypeAdapter()).create();
            SignUpItem signUpItem = gson.fromJson(objSignInWithEmail, SignUpItem.class);

            data.setValue(Resource.success(signUpItem));

        } catch (IOException e) {
            e.printStackTrace();
            data.setValue(Resource.error(e.getMessage(), null, -1, e));
        }
        return data;
    }

}
