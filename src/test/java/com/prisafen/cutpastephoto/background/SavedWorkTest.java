/*
 * Tests under Robolectric that pictures written to the app-named folder in external storage appear
 * in MyCreation's grid and list, and that the viewer opened by a grid tap shows, shares and
 * deletes them. Each test writes its own 4x4 red pictures through save(). open() then builds
 * MyCreation, taps a grid position and builds View_Image from the intent that tap started. The
 * delete tests check that the pager steps back one page per deletion and that removing the last
 * picture finishes the viewer.
 */
package com.prisafen.cutpastephoto.background;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.backgroundremover.cutpaste.autobackgroundchanger.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class SavedWorkTest {

    /**
     * The folder the tests write into; the grid counts below show MyCreation lists pictures from
     * it.
     */
    private final File folder = new File(Environment.getExternalStorageDirectory(),
            RuntimeEnvironment.getApplication().getString(R.string.app_name));

    @Before
    public void forgetEarlierTests() {
        // imagePaths is static, so paths left by an earlier test would otherwise change the sizes
        // these tests assert.
        SavedImages.imagePaths.clear();
    }

    private File[] save(String... names) throws Exception {
        File[] files = new File[names.length];
        for (int i = 0; i < names.length; i++) {
            // The returned files are kept so the delete tests can check that each one is gone from
            // disk.
            files[i] = Pictures.write(new File(folder, names[i]), Pictures.solid(4, 4, Color.RED));
        }
        return files;
    }

    /** MyCreation with the image at the position tapped, and the viewer that the tap opens. */
    private View_Image open(int position) {
        // Registered before MyCreation is built, so content-resolver calls against the MediaStore
        // authority reach MediaProvider.
        Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
        MyCreation creation = Robolectric.buildActivity(MyCreation.class).setup().get();
        GridView grid = creation.findViewById(R.id.gridview);
        grid.performItemClick(grid, position, position);
        // The intent the tap started is handed to View_Image unchanged, so the viewer gets the
        // same extras MyCreation put in it.
        Intent viewer = shadowOf(creation).getNextStartedActivity();
        return Robolectric.buildActivity(View_Image.class, viewer).setup().get();
    }

    @Test
    public void myCreationListsTheSavedImagesAndOpensTheTappedOne() throws Exception {
        save("a.jpg", "b.jpg", "c.png");
        // A file that is not a picture, which must not be counted: three pictures plus this file
        // still give a count of 3.
        new File(folder, "notes.txt").createNewFile();
        MyCreation creation = Robolectric.buildActivity(MyCreation.class).setup().get();

        assertEquals(3, ((GridView) creation.findViewById(R.id.gridview)).getAdapter().getCount());
        RecyclerView list = creation.findViewById(R.id.myCreation_recycler_view);
        // The list's first child is its first row; three children means all three pictures sit in
        // one row.
        assertEquals(3, ((ViewGroup) list.getChildAt(0)).getChildCount());

        View_Image viewer = open(1);
        ViewPager pager = viewer.findViewById(R.id.view_pager);
        assertEquals(1, pager.getCurrentItem());
        // The pager shows only its current page, so it holds one child even with three pictures.
        assertEquals(1, pager.getChildCount());
        assertEquals("Image :1", ((TextView) pager.findViewById(R.id.textView)).getText().toString());
        assertEquals(new File(folder, "b.jpg").getPath(), MyCreation.selectedPath);
    }

    @Test
    public void shareSendsTheImage() throws Exception {
        save("a.jpg");
        View_Image viewer = open(0);

        viewer.findViewById(R.id.btn_share).performClick();

        Intent chooser = shadowOf(viewer).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // Width 4 matches the 4x4 picture that save() wrote, so the shared stream URI opens that
        // picture's bytes.
        assertEquals(4, BitmapFactory.decodeStream(viewer.getContentResolver().openInputStream(stream)).getWidth());
    }

    @Test
    public void deleteRemovesTheFileAndMovesBack() throws Exception {
        File[] files = save("a.jpg", "b.jpg", "c.jpg");
        View_Image viewer = open(2);
        ViewPager pager = viewer.findViewById(R.id.view_pager);

        viewer.findViewById(R.id.btn_delete).performClick();

        assertFalse(files[2].exists());
        assertEquals(2, SavedImages.imagePaths.size());
        // Deleting at position 2 of three leaves two pictures, so the pager moves back to position
        // 1.
        assertEquals(1, pager.getCurrentItem());
        assertFalse(viewer.isFinishing());

        // A second delete, now at position 1 of two, leaves one picture at position 0 and keeps
        // the viewer open.
        viewer.findViewById(R.id.btn_delete).performClick();
        assertFalse(files[1].exists());
        assertEquals(0, pager.getCurrentItem());
        assertFalse(viewer.isFinishing());
    }

    @Test
    public void deletingTheOnlyImageClosesTheViewer() throws Exception {
        save("only.jpg");
        View_Image viewer = open(0);

        viewer.findViewById(R.id.btn_delete).performClick();

        assertTrue(viewer.isFinishing());
        assertEquals(0, SavedImages.imagePaths.size());
    }
}
