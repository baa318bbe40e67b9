/*
 * Binds two hand-built Gettersetter rows through Fav_adapter outside any list screen, then checks
 * the second row's numbers, its image and its dial tap. The image URLs go to CityGuideServer,
 * which returns its photo.png only for URLs that businesses.json lists as a business_photo.
 */
package com.dorlera.mycity;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class Fav_adapterTest extends WithCityGuide {

    @Test
    public void bindsRowsAndDialsTappedNumber() throws Exception {
        // A plain Activity is enough as the adapter's context; setup takes it through create,
        // start and resume.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Fav_adapter adapter = new Fav_adapter(activity, Arrays.asList(
                ad("5550101", "5550102", "http://assets.example/uploads/business/roma.png"),
                ad("5550201", "5550202", "http://assets.example/uploads/business/corner.png")));

        // Binds position 1 with no convertView. Start.settle then lets the work queued while
        // binding finish before the views are read.
        View row = adapter.getView(1, null, new ListView(activity));
        Start.settle();

        assertEquals(2, adapter.getCount());
        assertEquals("5550201", ((TextView) row.findViewById(R.id.contectfst)).getText().toString());
        assertEquals("5550202", ((TextView) row.findViewById(R.id.contectsecond)).getText().toString());
        BitmapDrawable image = (BitmapDrawable) ((ImageView) row.findViewById(R.id.imgadapter)).getDrawable();
        // The cast and the top-left pixel check pass only when a decoded bitmap, not some other
        // drawable, has been set on the ImageView.
        assertEquals(0xFF1E5AC8, image.getBitmap().getPixel(0, 0));
        assertDials(row.findViewById(R.id.contectsecond), "5550202");
    }

    /**
     * Only the two numbers and the image URL are set; all other Gettersetter fields keep their
     * defaults.
     */
    private static Gettersetter ad(String first, String second, String image) {
        Gettersetter row = new Gettersetter();
        row.setAdcontectfst(first);
        row.setAdcontectsecond(second);
        row.setImage(image);
        return row;
    }
}
