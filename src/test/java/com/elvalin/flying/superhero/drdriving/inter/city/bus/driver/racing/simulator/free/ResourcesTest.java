/*
 * Runs two reflective checks over one list of R classes, the app's own and those of its libraries,
 * against the resources Robolectric packages for the app. The first checks that each id field
 * resolves to an entry of the same type and name. The second checks that each AdsAttrs styleable
 * index picks out its own attribute's value.
 */
package com.elvalin.flying.superhero.drdriving.inter.city.bus.driver.racing.simulator.free;

import static org.junit.Assert.assertEquals;

import android.content.res.Resources;
import android.content.res.TypedArray;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
    /**
     * Both tests iterate this list; the second needs every class here to hold nested attr and
     * styleable classes, or Class.forName throws.
     */
    private static final Class<?>[] R_CLASSES = {
        R.class,
        com.elvalin.flying.superhero.drdriving.inter.city.bus.driver.racing.simulator.free.resources.R.class,
        com.google.android.gms.gass.R.class,
        com.google.android.gms.plus.R.class,
        com.unity3d.ads.R.class,
    };

    @Test
    public void everyIdNamesItsResourceInThePackagedApp() throws Exception {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        for (Class<?> r : R_CLASSES) {
            for (Class<?> type : r.getClasses()) {
                // Styleable fields are int arrays and index numbers, not resource ids, so they are
                // skipped.
                if (type.getSimpleName().equals("styleable")) continue;
                for (Field field : type.getFields()) {
                    // Fields of generated R types are static, so a null receiver reads them.
                    int id = field.getInt(null);
                    String where = r.getName() + "." + type.getSimpleName() + "." + field.getName();
                    assertEquals(where, type.getSimpleName(), res.getResourceTypeName(id));
                    // Style entry names use dots where R fields use underscores, so field
                    // Theme_Foo must match entry Theme.Foo.
                    String name = type.getSimpleName().equals("style") ? field.getName().replace('_', '.') : field.getName();
                    assertEquals(where, name, res.getResourceEntryName(id));
                }
            }
        }
    }

    @Test
    public void adsAttrsGiveEachValueBackAtItsIndex() throws Exception {
        for (Class<?> r : R_CLASSES) {
            Class<?> attr = Class.forName(r.getName() + "$attr");
            Class<?> styleable = Class.forName(r.getName() + "$styleable");
            String[] names = {"adSize", "adSizes", "adUnitId"};
            var builder = Robolectric.buildAttributeSet();
            // Each attribute gets a distinct value, so an index pointing at the wrong attribute
            // shows up as a wrong string.
            for (String name : names) builder.addAttribute(attr.getField(name).getInt(null), name + "-value");
            TypedArray values = RuntimeEnvironment.getApplication()
                    .obtainStyledAttributes(builder.build(), (int[]) styleable.getField("AdsAttrs").get(null));
            for (String name : names) {
                assertEquals(r.getName() + " " + name, name + "-value",
                        values.getString(styleable.getField("AdsAttrs_" + name).getInt(null)));
            }
            // Recycle only after all reads, since a recycled TypedArray must not be used again.
            values.recycle();
        }
    }
}
