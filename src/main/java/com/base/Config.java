/*
 * Static Android helpers: version-aware color and drawable lookup with optional tinting,
 * dimension-to-pixel conversion, Gson parsing of JSON text, HTML into text and hints, pulling a
 * video id out of a link, and Base64 round-tripping of UTF-8 text. Each version check picks the
 * newer platform call when the device supports it and the older Resources or Html call otherwise.
 * getIconDrawable chains into changeDrawableTint and getResourceColor; the other methods stand
 * alone.
 */
package com.base;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.core.graphics.drawable.DrawableCompat;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.UnsupportedEncodingException;

public class Config {

    public static final String YOU_TUBE_LINK = "www.youtube.com/watch?v=";
    public static final String YOU_TUBE_LINK_1 = "youtu.be/";
    public static final String YoutubeThumanil = "https://img.youtube.com/vi/";

    public static final String STRIPE_KEY = "YOUR_STRIPE_PUBLISHABLE_KEY";
    public static final String FILE_SEPARATOR = System.getProperty("file.separator");


    /**
     * Pass this as the color to getIconDrawable to skip tinting; any value above it is treated as
     * a color resource id.
     */
    public static final int COLOR_NO_TINT = -2;

    public static boolean isAboveOrEqualAPILvl(int api) {
        return Build.VERSION.SDK_INT >= api;
    }

    public static int getResourceColor(Context context, @ColorRes int resourceColor) {
        if (isAboveOrEqualAPILvl(Build.VERSION_CODES.M)) {
            return context.getColor(resourceColor);
        } else {
            return context.getResources().getColor(resourceColor);
        }
    }

    public static Drawable getIconDrawable(Context context, @DrawableRes int resource, int colorResource, boolean mutate) {

        Drawable drawable;
        if (isAboveOrEqualAPILvl(Build.VERSION_CODES.LOLLIPOP)) {
            drawable = context.getDrawable(resource);
        } else {
            drawable = context.getResources().getDrawable(resource);
        }

        if (drawable == null) {
            return null;
        }

        // Wrapping lets DrawableCompat tint on older API levels; mutate gives the drawable its own
        // state, so the tint does not spread to other drawables loaded from the same resource.
        Drawable drawableWraped = mutate ? DrawableCompat.wrap(drawable).mutate() : DrawableCompat.wrap(drawable);
        if (colorResource > COLOR_NO_TINT) {
            changeDrawableTint(context, drawableWraped, colorResource);
        }
        return drawableWraped;
    }

    /**
     * With a null context the drawable is left untinted.
     */
    public static void changeDrawableTint(Context context, Drawable drawable, int colorRes) {
        if (context == null) {
            return;
        }
        DrawableCompat.setTint(drawable, getResourceColor(context, colorRes));
    }

    /**
     * The argument is a dimension resource id, not a dip value; the result is already scaled for
     * the display and rounded to whole pixels.
     */
    public static int dipToPixels(Context context, int dimenResId) {
        return context.getResources().getDimensionPixelSize(dimenResId);
    }

    /**
     * Gson throws JsonSyntaxException on malformed text and IllegalStateException when the root is
     * not an array.
     */
    public static JsonArray getParseJsonArrayFromString(String string) {

        return new JsonParser().parse(string).getAsJsonArray();
    }

    public static JsonObject getParseJsonObjectFromString(String string) {
        return new JsonParser().parse(string).getAsJsonObject();
    }


    public static void setHtmlText(TextView textView, String text) {
        // FROM_HTML_MODE_LEGACY keeps the line-break handling of the one-argument call used on
        // older versions, so both branches render alike.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            textView.setText(Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY));
        } else {
            textView.setText(Html.fromHtml(text));
        }
    }

    public static void setHtmlTextHint(EditText textView, String text) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            textView.setHint(Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY));
        } else {
            textView.setHint(Html.fromHtml(text));
        }
    }

    public static String getYouTubeId(String youTubeUrl) {

        String pattern =  youTubeUrl.replace("https://","");
        pattern =  pattern .replace("http://","");

        String videoID = "";
        if(pattern.contains(YOU_TUBE_LINK)) {
            videoID = pattern.replace(YOU_TUBE_LINK, "");
        }else if(pattern.contains(YOU_TUBE_LINK_1))
        {
            videoID = pattern.replace(YOU_TUBE_LINK_1, "");
        }else {
            videoID = "";
        }
        return videoID;
    }

    /**
     * Null or empty input returns an empty string; otherwise the trimmed text is encoded as UTF-8
     * Base64 without line breaks, so "  hi " becomes "aGk=". Whitespace-only text trims to nothing
     * and also yields an empty string.
     */
    public static String encodeString(String textString) {
        if (textString != null && !TextUtils.isEmpty(textString)) {
            byte[] data = new byte[0];
            try {
                data = textString.trim().getBytes("UTF-8");
            } catch (UnsupportedEncodingException e) {
                //ignore
            }
            return Base64.encodeToString(data, Base64.NO_WRAP);
        } else {
            return "";
        }
    }

    /**
     * Null gives an empty string, and text that Base64.decode rejects is returned unchanged
     * instead of throwing.
     */
    public static String decodeString(String textString) {
        String utf8String = textString;
        try {
            if (utf8String != null) {
                byte[] data = Base64.decode(utf8String, Base64.NO_WRAP);
                utf8String = new String(data, "UTF-8");
            } else {
                utf8String = "";
            }
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            utf8String = textString;
        }
        return utf8String;
    }
}
