/*
 * Robolectric tests that drive the image and video galleries and the hidden-media screens against
 * a fake MediaStore and Robolectric's external storage directory. setUp runs AsyncTasks inline and
 * registers FakeMediaStore. put writes a file and can also record its path in the store, so
 * gallery screens list it. select, tap and next stand in for long-presses, selection-menu taps and
 * reading the next screen. The tests check that hiding moves a file into .MyPrivacy_Secure_folder
 * with each dot written as "devanki", and that unhiding restores the dotted name under Images or
 * Videos.
 */
package com.renradex.totalsecurity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.ActionMode;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.GridView;

import com.renradex.totalsecurity.hiderimages.activities.HiddenImagesActivity;
import com.renradex.totalsecurity.hiderimages.activities.HiddenVideosActivity;
import com.renradex.totalsecurity.hiderimages.activities.ImageGalleryActivity;
import com.renradex.totalsecurity.hiderimages.activities.VideoGalleryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class HiddenMediaTest {
    static final Uri IMAGES = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
    static final Uri VIDEOS = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;

    /** The device's MediaStore: the rows inserted under each uri. */
    public static class FakeMediaStore extends ContentProvider {
        /**
         * Parallel lists: entry i of uris is the uri that row i was inserted under, and insert
         * appends to both so they stay the same length.
         */
        final List<Uri> uris = new ArrayList<>();
        final List<ContentValues> rows = new ArrayList<>();

        @Override public boolean onCreate() { return true; }
        /**
         * Returns the table uri it was given, not a per-row uri.
         */
        @Override public Uri insert(Uri uri, ContentValues v) { uris.add(uri); rows.add(v); return uri; }
        /**
         * Ignores selection, arguments and sort order, and returns every row inserted under
         * exactly this uri. A requested column the row lacks comes back as null, because
         * ContentValues.get returns null for an absent key.
         */
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            MatrixCursor c = new MatrixCursor(p);
            for (int i = 0; i < rows.size(); i++) {
                if (!uris.get(i).equals(uri)) continue;
                Object[] row = new Object[p.length];
                for (int j = 0; j < p.length; j++) row[j] = rows.get(i).get(p[j]);
                c.addRow(row);
            }
            return c;
        }
        @Override public String getType(Uri uri) { return null; }
        /**
         * Delete and update change nothing and report zero rows.
         */
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /**
     * Robolectric's external storage root; every file a test creates lives under it.
     */
    File sd;

    @Before
    public void setUp() {
        // Makes AsyncTasks run on the calling thread, so gallery loading and the hide work finish
        // before the assertions that follow.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Registers the fake under MediaStore.AUTHORITY, so resolver calls on IMAGES and VIDEOS
        // reach it.
        Robolectric.setupContentProvider(FakeMediaStore.class, MediaStore.AUTHORITY);
        sd = Environment.getExternalStorageDirectory();
    }

    /**
     * Creates sd/dir/name holding the bytes of its own name, so the file is not empty. A null
     * media uri skips the MediaStore row, which is how files already in the hidden folder are
     * made.
     */
    File put(String dir, String name, Uri media) throws IOException {
        File f = new File(sd, dir + "/" + name);
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) { out.write(name.getBytes()); }
        if (media != null) {
            ContentValues v = new ContentValues();
            v.put(MediaStore.MediaColumns.DATA, f.getAbsolutePath());
            RuntimeEnvironment.getApplication().getContentResolver().insert(media, v);
        }
        return f;
    }

    static <T extends Activity> T start(Class<T> c) {
        return Robolectric.buildActivity(c).setup().get();
    }

    static GridView grid(Activity a, int id) {
        return (GridView) a.findViewById(id);
    }

    /** Long-presses the cell of file, as the grid's selection mode starts with it checked. */
    static void select(GridView g, File file) {
        // Checks every cell whose item equals the file's absolute path; a file the grid does not
        // list leaves nothing checked.
        for (int i = 0; i < g.getCount(); i++) {
            if (g.getItemAtPosition(i).equals(file.getAbsolutePath())) g.setItemChecked(i, true);
        }
    }

    /** Taps the entries of the grid's selection-mode menu, then lets the work and its notice run. */
    static void tap(GridView g, int... ids) {
        // Reads the grid's private action mode, which exists only while selection mode is open (as
        // after select).
        ActionMode mode = ReflectionHelpers.getField(g, "mChoiceActionMode");
        // The test fails at once if a menu id is not handled.
        for (int id : ids) assertTrue(mode.getMenu().performIdentifierAction(id, 0));
        // Idles two seconds so posted work and the notice dialog get to run.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
    }

    /**
     * Pops the next started intent, so repeated calls see later starts in order.
     */
    static String next(Activity a) {
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void menuScreensOpenTheirFourScreens() {
        // ids and targets are parallel: button i must open screen i.
        int[] ids = {R.id.img_galry, R.id.img_hide, R.id.vid_gly, R.id.vid_hid};
        Class<?>[] targets = {ImageGalleryActivity.class, HiddenImagesActivity.class,
                VideoGalleryActivity.class, HiddenVideosActivity.class};
        // Both menu screens are expected to use the same four button ids.
        for (Activity menu : new Activity[] {start(Allvideo_image.class), start(video_image.class)}) {
            for (int i = 0; i < ids.length; i++) {
                menu.findViewById(ids[i]).performClick();
                assertEquals(targets[i].getName(), next(menu));
            }
        }
    }

    @Test
    public void hidePhotosMovesTheSelectedImagesIntoTheHiddenFolder() throws IOException {
        File a = put("DCIM", "a.jpg", IMAGES), b = put("DCIM", "b.png", IMAGES);
        ImageGalleryActivity gallery = start(ImageGalleryActivity.class);
        GridView g = grid(gallery, R.id.media_grid);
        select(g, a);
        // Only a is checked, but select_allH checks b too, so both files must move.
        tap(g, R.id.select_allH, R.id.hideH);

        File hidden = new File(sd, ".MyPrivacy_Secure_folder/images");
        assertFalse(a.exists() || b.exists());
        // Each dot becomes "devanki", e.g. a.jpg becomes adevankijpg and b.png becomes
        // bdevankipng.
        assertTrue(new File(hidden, "adevankijpg").exists() && new File(hidden, "bdevankipng").exists());
        // The old path goes to the media scanner so the moved file can drop out of MediaStore.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(a.getAbsolutePath()));
        // The notice's Ok reopens the gallery so that it reads the MediaStore again.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(gallery.isFinishing());
        assertEquals(ImageGalleryActivity.class.getName(), next(gallery));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void galleryCellShowsThePhoto() throws IOException {
        File photo = put("DCIM", "wide.png", IMAGES);
        // Overwrites the text with a real 90 by 60 PNG. Native graphics mode lets it be decoded
        // into a bitmap.
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(90, 60, 1), "png", photo);
        GridView g = grid(start(ImageGalleryActivity.class), R.id.media_grid);
        // Builds the first cell directly; the idle lets a posted image load finish before the
        // drawable is read.
        ViewGroup cell = (ViewGroup) g.getAdapter().getView(0, null, g);
        ShadowLooper.idleMainLooper();
        Bitmap shown = ((BitmapDrawable) ((ImageView) cell.getChildAt(0)).getDrawable()).getBitmap();
        assertEquals(90, shown.getWidth());
    }

    @Test
    public void hideVideosMovesTheSelectedVideoIntoTheHiddenFolder() throws IOException {
        // kept stays unchecked, to show that only checked cells move.
        File clip = put("Movies", "clip.mp4", VIDEOS), kept = put("Movies", "kept.mp4", VIDEOS);
        GridView g = grid(start(VideoGalleryActivity.class), R.id.media_grid);
        select(g, clip);
        tap(g, R.id.hideH);

        assertFalse(clip.exists());
        assertTrue(kept.exists());
        assertTrue(new File(sd, ".MyPrivacy_Secure_folder/videos/clipdevankimp4").exists());
    }

    /** Taps, unhides, shares and deletes on a hidden screen holding two hidden files. */
    void hiddenScreen(Class<? extends Activity> screen, int gridId, String kind, String ext,
                      String folder, String type) throws IOException {
        // kind is the hidden subfolder, ext the extension without its dot, folder the public
        // folder unhide restores into, and type the MIME type the view intent must carry.
        File one = put(".MyPrivacy_Secure_folder/" + kind, "onedevanki" + ext, null);
        File two = put(".MyPrivacy_Secure_folder/" + kind, "twodevanki" + ext, null);
        Activity a = start(screen);
        GridView g = grid(a, gridId);
        assertEquals(2, g.getCount());

        // A plain tap opens the file with ACTION_VIEW instead of starting selection.
        g.performItemClick(null, 0, 0);
        Intent view = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(type, view.getType());

        select(g, one);
        tap(g, R.id.unhide_image);
        assertFalse(one.exists());
        // The stored onedevanki+ext becomes one.+ext, with "devanki" read back as the dot.
        assertTrue(new File(sd, folder + "/one." + ext).exists());

        // Clears the earlier check so the share covers only the second file.
        tap(g, R.id.deselectH);
        select(g, two);
        tap(g, R.id.shareH);
        // The share is wrapped in a chooser; the inner send intent is read from EXTRA_INTENT.
        Intent share = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, share.getAction());
        assertEquals(Uri.fromFile(two), share.<Uri>getParcelableArrayListExtra(Intent.EXTRA_STREAM).get(0));
        // Delete acts on the same selection the share used.
        tap(g, R.id.deleteH);
        assertFalse(two.exists());
    }

    @Test
    public void hiddenVideosPlayUnhideShareAndDelete() throws IOException {
        hiddenScreen(HiddenVideosActivity.class, R.id.hidden_video_grid, "videos", "mp4", "Videos", "video/*");
    }

    @Test
    public void hiddenImagesShowUnhideShareAndDelete() throws IOException {
        hiddenScreen(HiddenImagesActivity.class, R.id.media_grid, "images", "jpg", "Images", "image/*");
    }

    @Test
    public void closingTheSelectionForgetsItsVideos() throws IOException {
        File a = put(".MyPrivacy_Secure_folder/videos", "adevankimp4", null);
        File b = put(".MyPrivacy_Secure_folder/videos", "bdevankimp4", null);
        GridView g = grid(start(HiddenVideosActivity.class), R.id.hidden_video_grid);
        select(g, a);
        // Finishing the action mode must also forget a's check, so the later unhide moves only b.
        ReflectionHelpers.<ActionMode>getField(g, "mChoiceActionMode").finish();
        select(g, b);
        tap(g, R.id.unhide_image);
        assertTrue(a.exists());
        assertFalse(b.exists());
    }

    @Test
    public void nameWithSeveralDotsComesBackWhole() throws IOException {
        File photo = put("DCIM", "my.trip.photo.jpg", IMAGES);
        GridView g = grid(start(ImageGalleryActivity.class), R.id.media_grid);
        select(g, photo);
        tap(g, R.id.hideH);
        // Every dot in a multi-dot name is replaced, and unhiding restores each of them.
        File hidden = new File(sd, ".MyPrivacy_Secure_folder/images/mydevankitripdevankiphotodevankijpg");
        assertTrue(hidden.exists());

        g = grid(start(HiddenImagesActivity.class), R.id.media_grid);
        select(g, hidden);
        tap(g, R.id.unhide_image);
        assertTrue(new File(sd, "Images/my.trip.photo.jpg").exists());
    }

    @Test
    public void emptyOrMissingHiddenFolderShowsNoCells() {
        // The images folder exists but is empty, while the videos folder is never made; both must
        // give zero cells.
        new File(sd, ".MyPrivacy_Secure_folder/images").mkdirs();
        assertEquals(0, grid(start(HiddenImagesActivity.class), R.id.media_grid).getCount());
        assertEquals(0, grid(start(HiddenVideosActivity.class), R.id.hidden_video_grid).getCount());
    }
}
