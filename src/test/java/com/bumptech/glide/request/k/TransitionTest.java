/*
 * Runs each transition against a real Robolectric ImageView, through an adapter that reads and
 * writes the view's drawable, so each test can check what ended up on the view. A factory is asked
 * for a transition with a data source and a first-resource flag. The returned transition is then
 * given the resource and the adapter, and its boolean result is asserted. JUnit builds a new test
 * instance for each method, so every test starts with a fresh view.
 */
package com.bumptech.glide.request.k;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Each transition run as the library's caller runs it, over a real ImageView. */
@RunWith(RobolectricTestRunner.class)
public class TransitionTest {

    /**
     * Robolectric supplies the application context, and the view starts with no drawable, which
     * the null check and the start-from-nothing case rely on.
     */
    private final ImageView view = new ImageView(RuntimeEnvironment.getApplication());

    /** The caller's adapter over its ImageView. */
    private final f_2.a_2 adapter = new f_2.a_2() {
        // Returns whatever the view shows now; the cross-fade test expects this drawable as layer
        // 0.
        @Override
        public Drawable a() {
            return view.getDrawable();
        }

        @Override
        public void a(Drawable drawable) {
            view.setImageDrawable(drawable);
        }

        @Override
        public View getView() {
            return view;
        }
    };

    /**
     * A factory that does no transition must return false for any source and flag and leave the
     * view untouched, so its drawable stays null.
     */
    @Test
    public void noTransitionLeavesTheResourceToTheCaller() {
        g_2<Drawable> factory = new e_2.a_2<>();
        assertFalse(factory.a(DataSource.REMOTE, true).a(new ColorDrawable(1), adapter));
        assertFalse(e_2.<Drawable>b().a(DataSource.LOCAL, false).a(new ColorDrawable(1), adapter));
        assertNull(view.getDrawable());
    }

    @Test
    public void crossFadeSetsATransitionDrawableExceptFromMemory() {
        c_2 factory = new c_2.a_2(100).a(true).a();
        Drawable shown = new ColorDrawable(1);
        view.setImageDrawable(shown);
        Drawable loaded = new ColorDrawable(2);

        // A disk-cache source with the first-resource flag must give a TransitionDrawable with the
        // old drawable as layer 0 and the loaded one as layer 1.
        assertTrue(factory.a(DataSource.DATA_DISK_CACHE, true).a(loaded, adapter));
        TransitionDrawable set = (TransitionDrawable) view.getDrawable();
        assertSame(shown, set.getDrawable(0));
        assertSame(loaded, set.getDrawable(1));
        // Non-memory sources share one transition whatever the flag, so REMOTE/false and
        // LOCAL/true return the same object.
        assertSame(factory.a(DataSource.REMOTE, false), factory.a(DataSource.LOCAL, true));

        // A memory-cache hit gets no cross-fade: the result is false and the earlier
        // TransitionDrawable stays on the view.
        assertFalse(factory.a(DataSource.MEMORY_CACHE, true).a(new ColorDrawable(3), adapter));
        assertSame(set, view.getDrawable());
    }

    @Test
    public void crossFadeFromNothingStartsTransparent() {
        // The view has no drawable, so layer 0 is expected to be a ColorDrawable of color 0, which
        // is fully transparent.
        assertTrue(new d_2(0, false).a(new ColorDrawable(2), adapter));
        TransitionDrawable set = (TransitionDrawable) view.getDrawable();
        assertEquals(0, ((ColorDrawable) set.getDrawable(0)).getColor());
    }

    @Test
    public void bitmapIsWrappedForTheDrawableFactory() {
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        // The bitmap factory wraps a drawable cross-fade factory, and layer 1 must be a
        // BitmapDrawable over the very same bitmap.
        g_2<Bitmap> factory = new b_2(new c_2.a_2().a());

        assertTrue(factory.a(DataSource.REMOTE, true).a(bitmap, adapter));
        BitmapDrawable wrapped = (BitmapDrawable) ((TransitionDrawable) view.getDrawable()).getDrawable(1);
        assertSame(bitmap, wrapped.getBitmap());
    }

    @Test
    public void animationStartsOnTheFirstResourceOnly() {
        Animation animation = new AlphaAnimation(0f, 1f);
        g_2<Object> fromAnimation = new h_2<>(animation);
        // Returns false, leaving the resource to the caller, yet the given animation must be
        // started on the view.
        assertFalse(fromAnimation.a(DataSource.REMOTE, true).a("first", adapter));
        assertSame(animation, view.getAnimation());

        // Clearing first means any animation found afterwards can only come from the two calls
        // below.
        view.clearAnimation();
        fromAnimation.a(DataSource.REMOTE, false).a("second", adapter);
        // Neither a non-first resource nor a memory-cache hit may start the animation.
        fromAnimation.a(DataSource.MEMORY_CACHE, true).a("cached", adapter);
        assertNull(view.getAnimation());

        // Built from an animation resource id this time; fade_in loads as an AlphaAnimation.
        new h_2<>(android.R.anim.fade_in).a(DataSource.LOCAL, true).a("first", adapter);
        assertTrue(view.getAnimation() instanceof AlphaAnimation);
    }

    @Test
    public void viewCallbackRunsOnTheFirstResourceOnly() {
        List<View> called = new ArrayList<>();
        // The callback records each view it receives, so the list shows how often it ran.
        g_2<Object> factory = new i<>(called::add);

        assertFalse(factory.a(DataSource.REMOTE, true).a("first", adapter));
        factory.a(DataSource.REMOTE, false).a("second", adapter);
        factory.a(DataSource.MEMORY_CACHE, true).a("cached", adapter);
        // Only the first non-memory call reaches the callback, and it receives the adapter's view.
        assertEquals(List.of(view), called);
    }
}
