/*
 * Exercises the portfolio screens of the seeded vendor's Photography service under Robolectric,
 * against the backend's JSON store. VendorTypeDetailsActivity lists albums, AddNewAlbumActivity
 * creates or edits one, GalleryDetailActivity adds and removes pictures and video links, and
 * EditDescriptionActivity changes the service text. Robolectric records started activities but
 * does not launch them. Each test therefore takes the started intent with nextStarted, builds the
 * next screen from it, and feeds results back with receiveResult. Assertions check both views and
 * the store's Albums records, whose titles are Base64 and are read through decode.
 */
package com.velmedex;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.darsh.multipleimageselect.activities.AlbumSelectActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.velmedex.adapter.GalleryAdapter;
import com.velmedex.model.OptionItem;
import com.velmedex.ui.activity.AddNewAlbumActivity;
import com.velmedex.ui.activity.EditDescriptionActivity;
import com.velmedex.ui.activity.GalleryDetailActivity;
import com.velmedex.ui.activity.VendorTypeDetailsActivity;
import com.velmedex.ui.activity.VideoPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.imageio.ImageIO;

import backend.Store;

import static com.velmedex.AppTestSupport.backend;
import static com.velmedex.AppTestSupport.confirm;
import static com.velmedex.AppTestSupport.hold;
import static com.velmedex.AppTestSupport.idle;
import static com.velmedex.AppTestSupport.nextStarted;
import static com.velmedex.AppTestSupport.row;
import static com.velmedex.AppTestSupport.signInSeededVendor;
import static com.velmedex.AppTestSupport.snackbar;
import static com.velmedex.AppTestSupport.swipe;
import static com.velmedex.AppTestSupport.tap;
import static com.velmedex.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Manage the portfolio of a service (albums, photos, YouTube links, description). */
@RunWith(RobolectricTestRunner.class)
public class ManagePortfolioTest {

    @Test
    public void anAlbumGetsTwoPhotosAndAVideoLinkThenLosesAPhotoAndIsDeleted() throws Exception {
        signInSeededVendor();
        Store store = backend().store();
        VendorTypeDetailsActivity service = openService();
        RecyclerView albums = service.findViewById(R.id.recyclerView);

        // Clicking the first album row starts the form used here to create a new album.
        row(albums, 0).performClick();
        Intent newAlbum = nextStarted(service);
        AddNewAlbumActivity form = Robolectric.buildActivity(AddNewAlbumActivity.class, newAlbum).setup().get();
        ((EditText) form.findViewById(R.id.edt_add_event)).setText("Beach weddings");
        ((EditText) form.findViewById(R.id.edt_description)).setText("Ceremonies by the sea");
        // Swiping the button submits the form. The intent it then starts carries the new album's
        // id in extra_vendor_Id.
        swipe(form.findViewById(R.id.swipe_button), true);
        Intent opened = nextStarted(form);
        String albumId = opened.getStringExtra("extra_vendor_Id");
        // The album is looked up in the store by that id. Its Title is stored Base64-encoded, so
        // it is decoded before comparing.
        JsonObject album = store.find("Albums", "AlbumId", albumId);
        assertEquals("Beach weddings", decode(album.get("Title").getAsString()));
        // This JsonArray object is kept and re-read after each change below. The later size checks
        // rely on the backend updating this same array in place.
        JsonArray pics = album.getAsJsonArray("AlbumPics");

        GalleryDetailActivity gallery = Robolectric.buildActivity(GalleryDetailActivity.class, opened).setup().get();
        RecyclerView grid = gallery.findViewById(R.id.recyclerView);
        // image_add opens the add choices; floatBtnGallery then starts the multiple-image picker,
        // whose intent is taken next.
        tap(gallery.findViewById(R.id.image_add));
        tap(gallery.findViewById(R.id.floatBtnGallery));
        Intent pick = nextStarted(gallery);
        // The images go into MediaStore before the picker is built, so its album list already
        // includes them.
        putImagesInMediaStore("dunes.png", "pier.png", "sunset.png");
        AlbumSelectActivity picker = Robolectric.buildActivity(AlbumSelectActivity.class, pick).setup().get();
        // The picker's views are reached by position: the list is the second child of the first
        // view under the content root.
        ViewGroup pickerRoot = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        ListView images = (ListView) pickerRoot.getChildAt(1);
        // Every image except the one whose name starts with "pier" is selected, so two of the
        // three are returned.
        for (int i = 0; i < images.getCount(); i++) {
            if (!images.getItemAtPosition(i).toString().startsWith("pier")) {
                images.performItemClick(images.getChildAt(i), i, i);
            }
        }
        // The third child acts as the picker's done control. The result it sets is then delivered
        // to the gallery by hand.
        pickerRoot.getChildAt(2).performClick();
        shadowOf(gallery).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // Uploads finish asynchronously, so the test waits for two tiles before checking the
        // stored pictures.
        waitUntil(() -> grid.getAdapter().getItemCount() == 2);
        assertEquals(2, pics.size());
        assertTrue(pics.toString().contains("dunes") && pics.toString().contains("sunset"));
        assertFalse(pics.toString().contains("pier"));

        tap(gallery.findViewById(R.id.image_add));
        tap(gallery.findViewById(R.id.floatBtnYouTube));
        // The link form is a plain Dialog, taken as the latest one shown.
        Dialog link = ShadowDialog.getLatestDialog();
        ((EditText) link.findViewById(R.id.edt_url)).setText("https://youtu.be/Qw3rTy9uI0p");
        tap(link.findViewById(R.id.btn_submit));
        waitUntil(() -> grid.getAdapter().getItemCount() == 3);
        assertEquals(3, pics.size());
        // The link is appended after the two photos, as entry 2, and flagged IsVideo.
        assertTrue(pics.get(2).getAsJsonObject().get("IsVideo").getAsBoolean());

        // The first picture's id is kept so the test can check that the long-press delete removed
        // exactly that picture.
        String firstPicId = pics.get(0).getAsJsonObject().get("AlbumPicId").getAsString();
        // A long press on tile 0 asks for confirmation, and confirm accepts the delete.
        hold(row(grid, 0));
        confirm();
        // The long press is not also a tap that opens the slide show.
        assertNull(gallery.getSupportFragmentManager().findFragmentByTag("dialog_slide_show"));
        waitUntil(() -> grid.getAdapter().getItemCount() == 2);
        assertEquals(2, pics.size());
        assertFalse(pics.toString().contains(firstPicId));

        // Back on the service screen: the album screens return to it and it reloads.
        shadowOf(service).receiveResult(newAlbum, Activity.RESULT_CANCELED, null);
        // albumRow returns -1 until the reloaded list holds the new album, so this waits for the
        // reload.
        waitUntil(() -> albumRow(albums, albumId) >= 0);
        row(albums, albumRow(albums, albumId)).performLongClick();
        idle();
        // The album's long-press menu is shown under the same fragment tag as the slide show. Its
        // txt_delete entry asks for confirmation before deleting.
        DialogFragment menu = (DialogFragment) service.getSupportFragmentManager().findFragmentByTag("dialog_slide_show");
        menu.getView().findViewById(R.id.txt_delete).performClick();
        confirm();
        waitUntil(() -> albumRow(albums, albumId) < 0);
        // find returns null once the record is gone from Albums.
        assertNull(store.find("Albums", "AlbumId", albumId));
    }

    @Test
    public void anAlbumIsRenamedFromItsLongPressMenuAndSavedWhenLeftWithBack() throws Exception {
        AddNewAlbumActivity form = editAlbum("701");
        EditText title = form.findViewById(R.id.edt_add_event);
        // The form's action bar title must equal the title loaded into the field.
        assertEquals(title.getText().toString(), form.getSupportActionBar().getTitle().toString());

        title.setText("Garden weddings");
        // Leaving with back after a change raises a prompt. Confirming it saves the album and
        // opens its gallery.
        form.onBackPressed();
        confirm();

        Intent gallery = nextStarted(form);
        assertEquals("701", gallery.getStringExtra("extra_vendor_Id"));
        JsonObject album = backend().store().find("Albums", "AlbumId", "701");
        assertEquals("Garden weddings", decode(album.get("Title").getAsString()));
        // The edited album opens with its own pictures.
        assertTrue(album.getAsJsonArray("AlbumPics").size() > 0);
        // The gallery intent's extra_image holds one entry per stored picture of the album.
        assertEquals(album.getAsJsonArray("AlbumPics").size(), gallery.getParcelableArrayListExtra("extra_image").size());
    }

    @Test
    public void anAlbumGoneFromTheStandInIsRefusedWithItsMessage() throws Exception {
        AddNewAlbumActivity form = editAlbum("701");
        Store store = backend().store();
        JsonObject album = store.find("Albums", "AlbumId", "701");
        // The seeded album is removed under the store's monitor, as the other store changes are
        // made.
        synchronized (store) {
            store.list("Albums").remove(album);
        }
        try {
            ((EditText) form.findViewById(R.id.edt_add_event)).setText("Autumn weddings");
            swipe(form.findViewById(R.id.swipe_button), true);
            // The backend's refusal text shows in a snackbar, and the latest dialog is not left
            // showing.
            assertEquals("Album not found.", snackbar(form));
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        } finally {
            // The finally block puts the album back even when an assertion fails, so the seeded
            // album 701 is restored.
            synchronized (store) {
                store.list("Albums").add(album);
            }
        }
    }

    @Test
    public void anEmptyAlbumTitleIsRefusedWithTheCodesMessage() throws Exception {
        signInSeededVendor();
        // The album count is taken first, so the test can show the refused form stored nothing.
        int albumsBefore = backend().store().list("Albums").size();
        VendorTypeDetailsActivity service = openService();
        row(service.findViewById(R.id.recyclerView), 0).performClick();
        AddNewAlbumActivity form = Robolectric.buildActivity(AddNewAlbumActivity.class, nextStarted(service)).setup().get();
        ((EditText) form.findViewById(R.id.edt_description)).setText("An album with no title");

        swipe(form.findViewById(R.id.swipe_button), true);

        // With no title, the form shows OptionItem's message, starts no screen and leaves the
        // Albums count unchanged.
        assertEquals(OptionItem.validateEnterTitleFinal, snackbar(form));
        assertNull(shadowOf(form).peekNextStartedActivity());
        assertEquals(albumsBefore, backend().store().list("Albums").size());
    }

    @Test
    public void theServiceDescriptionIsEditedAndReadBack() throws Exception {
        signInSeededVendor();
        VendorTypeDetailsActivity service = openService();
        TextView description = service.findViewById(R.id.text_service);
        tap(service.findViewById(R.id.edit_service));
        Intent edit = nextStarted(service);
        // The editor receives the current description through extra_description.
        assertEquals(description.getText().toString(), edit.getStringExtra("extra_description"));
        EditDescriptionActivity editor = Robolectric.buildActivity(EditDescriptionActivity.class, edit).setup().get();
        ((EditText) editor.findViewById(R.id.edt_description)).setText("Photos and films, two shooters");
        swipe(editor.findViewById(R.id.swipe_button), true);
        // The editor's result reaches the service screen by hand; the shown text then updates
        // asynchronously.
        shadowOf(service).receiveResult(edit, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        waitUntil(() -> description.getText().toString().equals("Photos and films, two shooters"));

        // A freshly built service screen loads from the backend. The text therefore shows the
        // description was saved, and not only set in the old view.
        TextView reopened = openService().findViewById(R.id.text_service);
        assertEquals("Photos and films, two shooters", reopened.getText().toString());
    }

    @Test
    public void anAlbumsVideoPlaysAndItsPhotoOpensFullScreen() throws Exception {
        signInSeededVendor();
        VendorTypeDetailsActivity service = openService();
        RecyclerView albums = service.findViewById(R.id.recyclerView);
        // The seeded album is found by id because row positions depend on the list's order.
        row(albums, albumRow(albums, "701")).performClick();
        GalleryDetailActivity gallery = Robolectric.buildActivity(GalleryDetailActivity.class, nextStarted(service)).setup().get();
        RecyclerView grid = gallery.findViewById(R.id.recyclerView);

        // In this album, tile 1 is a video link. Clicking it starts the player with the video id
        // in con_is_video_id.
        row(grid, 1).performClick();
        Intent play = nextStarted(gallery);
        assertEquals("Xy3ab9Zq0w1", play.getStringExtra("con_is_video_id"));
        VideoPlayerActivity player = Robolectric.buildActivity(VideoPlayerActivity.class, play).setup().get();
        idle();
        // The player is a framework fragment, so it is read through getFragmentManager; its first
        // child's text must show the id it was given.
        ViewGroup video = (ViewGroup) player.getFragmentManager().findFragmentById(R.id.youtubeplayerfragment).getView();
        assertEquals("Xy3ab9Zq0w1", ((TextView) video.getChildAt(0)).getText().toString());

        // Tile 0 is a photo. It opens the slide show with a single page, whose image path ends in
        // the seeded ids and file name.
        row(grid, 0).performClick();
        idle();
        DialogFragment slideShow = (DialogFragment) gallery.getSupportFragmentManager().findFragmentByTag("dialog_slide_show");
        ViewPager pages = slideShow.getView().findViewById(R.id.view_pager);
        assertEquals(1, pages.getAdapter().getCount());
        assertTrue(slideShow.getArguments().getStringArrayList("extra_image").get(0).endsWith("/501/701/garden.jpg"));
    }

    /** The service screen as ProfileFragment opens it for the seeded vendor's Photography row. */
    /** The seeded vendor's album form for the album, opened from the album's long-press menu. */
    private static AddNewAlbumActivity editAlbum(String albumId) throws Exception {
        // The long press must start no activity; only the menu's txt_edit entry starts the form,
        // with the album loaded.
        signInSeededVendor();
        VendorTypeDetailsActivity service = openService();
        RecyclerView albums = service.findViewById(R.id.recyclerView);
        hold(row(albums, albumRow(albums, albumId)));
        assertNull(shadowOf(service).peekNextStartedActivity());
        DialogFragment menu = (DialogFragment) service.getSupportFragmentManager().findFragmentByTag("dialog_slide_show");
        menu.getView().findViewById(R.id.txt_edit).performClick();
        return Robolectric.buildActivity(AddNewAlbumActivity.class, nextStarted(service)).setup().get();
    }

    /**
     * Builds the service screen with the extras the profile passes for service 1, named
     * Photography. It then waits for the album list, which fills asynchronously.
     */
    private static VendorTypeDetailsActivity openService() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VendorTypeDetailsActivity.class);
        intent.putExtra("extra_vendor_Id", "1");
        intent.putExtra("extra_vendor_name", "Photography");
        intent.putExtra("dummyText", "");
        VendorTypeDetailsActivity service = Robolectric.buildActivity(VendorTypeDetailsActivity.class, intent).setup().get();
        RecyclerView albums = service.findViewById(R.id.recyclerView);
        waitUntil(() -> albums.getAdapter().getItemCount() > 0);
        return service;
    }

    /**
     * Scans the adapter's rows and returns the row of the album id, or -1 when it is absent. Tests
     * wait on -1 to see an album appear or vanish.
     */
    private static int albumRow(RecyclerView albums, String albumId) {
        GalleryAdapter adapter = (GalleryAdapter) albums.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (albumId.equals(adapter.getItemAt(i).getAlbumId())) {
                return i;
            }
        }
        return -1;
    }

    /** Puts small PNG images into the device's MediaStore, as a camera or download would. */
    private static void putImagesInMediaStore(String... names) throws Exception {
        // Each image is an 8x8 RGB bitmap with one pixel set at (i, i), so the files differ; the
        // second name gets pixel (1, 1). This allows at most 8 names, since index 8 is outside the
        // image.
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        for (int i = 0; i < names.length; i++) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, names[i]);
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
            BufferedImage image = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
            image.setRGB(i, i, 0xFF8F00);
            Uri row = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            // The inserted row's DATA column gives the file path the picker reads. The PNG is
            // written there after its folder is created.
            try (Cursor cursor = resolver.query(row, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
                cursor.moveToFirst();
                File file = new File(cursor.getString(0));
                file.getParentFile().mkdirs();
                ImageIO.write(image, "png", file);
            }
        }
    }

    /**
     * Store titles are Base64 of UTF-8 bytes, so this turns them back into text.
     */
    private static String decode(String base64) {
        return new String(Base64.getDecoder().decode(base64), StandardCharsets.UTF_8);
    }
}
